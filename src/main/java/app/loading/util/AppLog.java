/*
 * Maps its methods onto four levels: log and info write INFO, debug and d write DEBUG, print
 * writes VERBOSE, error writes ERROR.
 */
package app.loading.util;

import android.util.Log;

/**
 * Static logging facade over android.util.Log.
 */
public class AppLog {
    /**
     * Tag used by the one-argument log and error forms.
     */
    public static final String TAG = "AppLog";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void print(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}

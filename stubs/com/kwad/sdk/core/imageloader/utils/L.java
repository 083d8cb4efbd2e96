// Stand-in for Kuaishou ad SDK's log helper: writes to the Android log.
package com.kwad.sdk.core.imageloader.utils;

import android.util.Log;

public class L {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

package app.loading.util;

import android.content.Context;
import android.provider.Settings;

public class UsbUtils {
    /**
     * True when USB debugging (adb) is switched on.
     */
    public static boolean isUsbConnected(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }
}

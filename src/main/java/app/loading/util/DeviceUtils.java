/*
 * Static reads with no state: build fields for brand, model and emulator signs, su files for root,
 * the sticky battery broadcast for power, and the telephony, connectivity and package services for
 * SIM, network and packages. A missing service, intent or package yields false, empty text, 0 or
 * none instead of an exception.
 */
package app.loading.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;

/**
 * Device facts reported in the b parameter.
 */
public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isEmulator() {
        // True on the first sign that matches; the checks are case-sensitive, so a model
        // containing "emulator" in lower case does not count.
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || Build.MODEL.contains("Emulator");
    }

    public static boolean isRooted() {
        // Only looks for an su file at these three fixed paths; one existing file is enough, and
        // su anywhere else is not seen.
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static int plugged(Context context) {
        // Registering a null receiver subscribes to nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, so nothing needs unregistering; a null intent reads as 0,
        // not plugged.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
    }

    public static boolean isCharging(Context context) {
        return plugged(context) != 0;
    }

    public static boolean isUsbMode(Context context) {
        // EXTRA_PLUGGED names one power source, so AC or wireless power gives false here while
        // isCharging is true for them.
        return plugged(context) == BatteryManager.BATTERY_PLUGGED_USB;
    }

    public static boolean isSimUsed(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts; an absent, locked or not yet ready SIM gives false.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperatorName();
    }

    public static boolean isWifiConnected(Context context) {
        return "wifi".equals(getNetworkType(context));
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any other connected type, such as Ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static boolean isXposedExist(Context context) {
        try {
            // getPackageInfo throws when the package is not installed, which is the false case.
            context.getPackageManager().getPackageInfo("de.robv.android.xposed.installer", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

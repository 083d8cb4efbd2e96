/*
 * Reads the telephony device ID on Android versions below Q; it returns null on Q and later, when
 * no TelephonyManager is available, or when the call throws, for instance a SecurityException
 * without phone-state permission.
 */
package app.loading.sys;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceIdUtils {

    public static String getImei(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager == null) {
                    return null;
                }
                return manager.getDeviceId();
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}

package app.loading.sys;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceIdUtils {

    /**
     * Returns null on API 29 and above, when no telephony service is available, or when the lookup
     * throws.
     */
    public static String getImei(Context context) {
        try {
            if (Build.VERSION.SDK_INT < 29) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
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

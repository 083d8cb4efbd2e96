package app.loading.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {
    public static class EditorCompat {
        public static final Method applyMethod;

        static {
            applyMethod = findApplyMethod();
        }

        /**
         * Looks up apply() reflectively once, at class load; null makes applyOrCommit fall back to
         * commit().
         */
        public static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
            }
            // Reached when apply() is unavailable or its invocation fails, so the write still
            // happens synchronously.
            editor.commit();
        }
    }

    /**
     * The type of the default value picks the getter; a null context or an unsupported default
     * type returns null.
     */
    public static Object getPref(
            Context context,
            String str,
            Object obj
    ) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("qy_sdk_share_data", Context.MODE_PRIVATE);
        if (obj instanceof String) {
            return sharedPreferences.getString(str, (String) obj);
        }
        if (obj instanceof Integer) {
            return Integer.valueOf(sharedPreferences.getInt(str, ((Integer) obj).intValue()));
        }
        if (obj instanceof Boolean) {
            return Boolean.valueOf(sharedPreferences.getBoolean(str, ((Boolean) obj).booleanValue()));
        }
        if (obj instanceof Float) {
            return Float.valueOf(sharedPreferences.getFloat(str, ((Float) obj).floatValue()));
        }
        if (obj instanceof Long) {
            return Long.valueOf(sharedPreferences.getLong(str, ((Long) obj).longValue()));
        }
        return null;
    }

    public static String getBaseConfig() {
        // These getters call toString on the result, so a null context throws
        // NullPointerException; init must run first.
        return getPref(SdkConfig.getInstance().getContext(), "qy_base_config", "").toString();
    }

    public static String getBdOutId() {
        return getPref(SdkConfig.getInstance().getContext(), "qy_baidu_out_id", "").toString();
    }

    public static String getDeviceAndroidId() {
        return getPref(SdkConfig.getInstance().getContext(), "qy_device_androidid", "").toString();
    }

    public static String getDeviceImei() {
        return getPref(SdkConfig.getInstance().getContext(), "qy_device_imei", "").toString();
    }

    public static String getDeviceOaid() {
        return getPref(SdkConfig.getInstance().getContext(), "qy_device_oaid", "").toString();
    }

    public static String getLoginData() {
        return getPref(SdkConfig.getInstance().getContext(), "qy_login_data", "").toString();
    }

    public static String getUserId() {
        return getPref(SdkConfig.getInstance().getContext(), "qy_sdk_app_user_id", "").toString();
    }

    public static void putPref(Context context, String str, Object obj) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("qy_sdk_share_data", Context.MODE_PRIVATE).edit();
        if (obj instanceof String) {
            edit.putString(str, (String) obj);
        } else if (obj instanceof Integer) {
            edit.putInt(str, ((Integer) obj).intValue());
        } else if (obj instanceof Boolean) {
            edit.putBoolean(str, ((Boolean) obj).booleanValue());
        } else if (obj instanceof Float) {
            edit.putFloat(str, ((Float) obj).floatValue());
        } else if (obj instanceof Long) {
            edit.putLong(str, ((Long) obj).longValue());
        } else {
            // Other types are stored as their toString text; a null value throws here.
            edit.putString(str, obj.toString());
        }
        EditorCompat.applyOrCommit(edit);
    }

    public static void saveBaseConfig(String str) {
        AppLog.print("QYSPUtils", "setBaseConfig -> " + str);
        putPref(SdkConfig.getInstance().getContext(), "qy_base_config", str);
    }

    public static void saveBdOutId(String str) {
        AppLog.print("QYSPUtils", "setBdOutID -> " + str);
        putPref(SdkConfig.getInstance().getContext(), "qy_baidu_out_id", str);
    }

    public static void saveDeviceId(String str) {
        AppLog.print("QYSPUtils", "setDeviceID -> " + str);
        putPref(SdkConfig.getInstance().getContext(), "qy_device_androidid", str);
    }

    public static void saveDeviceImei(String str) {
        AppLog.print("QYSPUtils", "setDeviceImei -> " + str);
        putPref(SdkConfig.getInstance().getContext(), "qy_device_imei", str);
    }

    public static void saveDeviceOaid(String str) {
        AppLog.print("QYSPUtils", "setDeviceOaid -> " + str);
        putPref(SdkConfig.getInstance().getContext(), "qy_device_oaid", str);
    }

    public static void saveLoginData(String str) {
        // Logs only the key, not the login data itself.
        AppLog.print("QYSPUtils", "setLoginData");
        putPref(SdkConfig.getInstance().getContext(), "qy_login_data", str);
    }

    public static void saveUserId(String str) {
        AppLog.print("QYSPUtils", "userId -> " + str);
        putPref(SdkConfig.getInstance().getContext(), "qy_sdk_app_user_id", str);
    }
}

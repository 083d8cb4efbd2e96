/*
 * Reads and writes typed values in one private SharedPreferences file, "qy_sdk_share_data",
 * choosing the getter or putter from the runtime type of the default or stored value. Named
 * get/save pairs wrap this for the SDK's string settings and take their Context from SdkConfig, so
 * SdkConfig.init must have run first. Writes go through EditorCompat, which prefers asynchronous
 * apply and falls back to synchronous commit.
 */
package app.loading.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtils {
    /**
     * Looks up Editor.apply reflectively once, when the class initialises, and caches the result
     * in applyMethod (null if absent).
     */
    public static class EditorCompat {
        public static final Method applyMethod;

        static {
            applyMethod = findApplyMethod();
        }

        public static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        /**
         * If apply is cached and invokes without error, the method returns. A missing method or
         * any of the three caught reflection failures falls through to commit.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

    /**
     * The default's class picks the getter: a String default reads a string, an Integer default
     * reads an int, and so on. A null context, or a default of any other type including null,
     * returns null. A key must be read with the same type it was written with.
     */
    public static Object getPref(
            Context context,
            String key,
            Object defaultValue
    ) {
        if (context == null) {
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("qy_sdk_share_data", Context.MODE_PRIVATE);
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Integer) {
            return Integer.valueOf(sharedPreferences.getInt(key, ((Integer) defaultValue).intValue()));
        }
        if (defaultValue instanceof Boolean) {
            return Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
        }
        if (defaultValue instanceof Float) {
            return Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultValue).floatValue()));
        }
        if (defaultValue instanceof Long) {
            return Long.valueOf(sharedPreferences.getLong(key, ((Long) defaultValue).longValue()));
        }
        return null;
    }

    /**
     * toString throws NullPointerException if getPref returns null, which happens when SdkConfig
     * has no context yet.
     */
    public static String getBaseConfig() {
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

    /**
     * Mirrors getPref's type dispatch. Any other non-null value is stored as its toString, so it
     * must be read back with a String default. A null value reaches value.toString() and throws
     * NullPointerException.
     */
    public static void putPref(Context context, String key, Object value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("qy_sdk_share_data", Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Float) {
            edit.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Long) {
            edit.putLong(key, ((Long) value).longValue());
        } else {
            edit.putString(key, value.toString());
        }
        EditorCompat.applyOrCommit(edit);
    }

    /**
     * Each save method logs its value through AppLog.print before writing.
     */
    public static void saveBaseConfig(String str) {
        AppLog.print("QYSPUtils", "setBaseConfig -> " + str);
        putPref(SdkConfig.getInstance().getContext(), "qy_base_config", str);
    }

    public static void saveBdOutId(String str) {
        AppLog.print("QYSPUtils", "setBdOutID -> " + str);
        putPref(SdkConfig.getInstance().getContext(), "qy_baidu_out_id", str);
    }

    /**
     * Writes the key that getDeviceAndroidId reads.
     */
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

    /**
     * Only the action is logged here, not the login payload.
     */
    public static void saveLoginData(String str) {
        AppLog.print("QYSPUtils", "setLoginData");
        putPref(SdkConfig.getInstance().getContext(), "qy_login_data", str);
    }

    public static void saveUserId(String str) {
        AppLog.print("QYSPUtils", "userId -> " + str);
        putPref(SdkConfig.getInstance().getContext(), "qy_sdk_app_user_id", str);
    }
}

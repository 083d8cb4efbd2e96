/*
 * Thin Gson wrappers that create a fresh Gson on each call, turning JSON text into a given class
 * and objects back into JSON.
 */
package app.loading.util;

import com.google.gson.Gson;

public class JsonUtils {
    public static <T> T fromJson(String str, Class<T> cls) {
        return new Gson().fromJson(str, cls);
    }

    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }
}

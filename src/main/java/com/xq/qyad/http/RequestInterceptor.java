/*
 * Rewrites POST requests whose body is a JsonRequestBody before they go out: the JSON becomes a
 * map of top-level elements, "b" device info and a "timestamp" are added, URL query parameters are
 * merged into the "data" object, and a signature over the whole map is stored as "sign". The map
 * is serialized with the same Gson and replaces the body; other requests proceed as an unchanged
 * rebuilt copy.
 */
package com.xq.qyad.http;

import com.google.gson.reflect.TypeToken;
import app.net.JsonRequestBody;
import app.http.ApiClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {

    /**
     * Keeps each top-level value as its raw JsonElement instead of Gson's default Map conversion,
     * which would turn objects into LinkedTreeMap and numbers into Double; that lets "data" be
     * cast to JsonObject below and lets numbers serialize back as they came. The body must be a
     * JSON object, since getAsJsonObject throws otherwise.
     */
    public Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken<HashMap<String, Object>>() {
    }.getType(), new JsonDeserializer<HashMap<String, Object>>() {
        @Override
        public HashMap<String, Object> deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            HashMap<String, Object> map = new HashMap<>();
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : set) {
                map.put(entry.getKey(), entry.getValue());
            }
            return map;
        }
    }).create();

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        String method = request.method();
        if (method.equals("POST")) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof JsonRequestBody) {
                String jsonContent = ((JsonRequestBody) requestBody).getJson();
                HashMap<String, Object> map = gson.fromJson(jsonContent, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // One clock read feeds both the device info and "timestamp", so the two always
                // carry the same value.
                long currentTimeMillis = System.currentTimeMillis();
                map.put("b", ApiClient.buildDeviceInfo(String.valueOf(currentTimeMillis)));

                map.put("timestamp", String.valueOf(currentTimeMillis));

                Set<String> names = request.url().queryParameterNames();
                if (names != null && names.size() > 0) {
                    if (map.containsKey("data")) {
                        JsonObject dataJsonObject = (JsonObject) map.get("data");
                        // Walks every query pair by index, so a repeated name such as ?id=1&id=2
                        // ends as "2", and a name already inside data is overwritten with a string
                        // value. Query parameters are dropped when the body has no "data" key.
                        for (int i = 0; i < request.url().querySize(); i++) {
                            dataJsonObject.addProperty(request.url().queryParameterName(i), request.url().queryParameterValue(i));
                        }
                    }
                }
                // Signed after b, timestamp and the query merge, so all of them are covered; a key
                // added after this line would not be.
                map.put("sign", ApiClient.buildSign(map));

                String json = gson.toJson(map);
                // 创建新的请求体
                RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                requestBuilder.post(newRequestBody);
            }
        }
        // Non-POST requests and POST bodies of any other type reach here with the original body
        // and headers.
        return chain.proceed(requestBuilder.build());
    }
}

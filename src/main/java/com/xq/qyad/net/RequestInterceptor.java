/*
 * Performs the same body rewrite as the http package interceptor, adding device info, a timestamp,
 * query values merged into "data" and a signature, for POST requests whose body is this package's
 * JsonRequestBody, read through getContent. Around that it logs the request URL, the rewritten
 * JSON, the start of the response body and the total time in milliseconds.
 */
package com.xq.qyad.net;

import com.google.gson.reflect.TypeToken;
import app.http.ApiClient;
import app.http.JsonRequestBody;
import app.loading.util.AppLog;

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
    public static final MediaType jsonMediaType
            = MediaType.parse("application/json;charset=utf-8");


    /**
     * Same raw-JsonElement map deserializer: "data" must arrive as a JSON object for the cast
     * below, and a body that is not a JSON object fails in getAsJsonObject.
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
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // Taken before the body is rewritten, so the logged time covers the signing as well as the
        // network call and every later interceptor.
        long startTime = System.currentTimeMillis();
        //打印请求Url
        AppLog.debug("TAG", "requestUrl=" + request.url());
        String method = request.method();
        if (method.equals("POST")) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof JsonRequestBody) {
                String jsonContent = ((JsonRequestBody) requestBody).getContent();
                HashMap<String, Object> map = gson.fromJson(jsonContent, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                // A single clock read supplies both buildDeviceInfo and "timestamp", so the two
                // match.
                long currentTimeMillis = System.currentTimeMillis();
                map.put("b", ApiClient.buildDeviceInfo(String.valueOf(currentTimeMillis)));

                map.put("timestamp", String.valueOf(currentTimeMillis));

                Set<String> names = request.url().queryParameterNames();
                if (names != null && names.size() > 0) {
                    if (map.containsKey("data")) {
                        JsonObject dataJsonObject = (JsonObject) map.get("data");
                        // A repeated query name leaves its last value in data, and an existing
                        // data key of the same name is replaced; without a "data" key the query
                        // values are not added.
                        for (int i = 0; i < request.url().querySize(); i++) {
                            dataJsonObject.addProperty(request.url().queryParameterName(i), request.url().queryParameterValue(i));
                        }
                    }
                }
                // Computed last, over b, timestamp and the merged data; "sign" itself is not part
                // of its input.
                map.put("sign", ApiClient.buildSign(map));

                String json = gson.toJson(map);
                // 创建新的请求体
                //打印入参
                AppLog.debug("TAG", "入参JSON=" + json);
                RequestBody newRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                requestBuilder.post(newRequestBody);
            }
        } else if (method.equals("GET")) {
        }

        Response response = chain.proceed(requestBuilder.build());
        // peekBody copies at most 1024 * 1024 = 1,048,576 bytes without consuming the body, so the
        // caller still reads the full response; longer bodies are cut off only in the log.
        AppLog.debug("TAG", "出参JSON="+response.peekBody(1024 * 1024).string());
        AppLog.debug("TAG", "----------耗时:" + (System.currentTimeMillis() - startTime) + "毫秒----------");
        return response;
    }
}

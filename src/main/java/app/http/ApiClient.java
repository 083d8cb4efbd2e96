package app.http;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.loading.util.AppLog;
import app.loading.util.DeviceUtils;
import app.loading.util.EncryptUtils;
import app.loading.util.JsonUtils;
import app.loading.util.MapUtils;
import app.loading.util.PrefsUtils;
import app.loading.util.SdkConfig;
import app.net.StringPair;
import app.net.interceptor.ServerAddressInterceptor;

import com.google.gson.Gson;
import com.xq.qyad.bean.home.CBaseB;
import com.xq.qyad.net.RequestInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Static helpers for blocking HTTP calls over one shared OkHttpClient, each call waiting on its own
 * Semaphore, plus device-info encoding and request signing.
 */
public class ApiClient {

    public static volatile OkHttpClient client;
    public static volatile Semaphore semaphore;

    /**
     * 构建get参数
     *
     * @param params
     * @return
     */
    public static StringBuilder buildQueryString(
            final Map<String, Object> params
    ) {
        // An empty or null map yields an empty builder, so callers still get a usable result.
        final StringBuilder queryString = new StringBuilder("");
        if (!MapUtils.isNotEmpty(params)) {
            return queryString;
        }
        int offset = 0;
        // Pairs are joined in the map's iteration order with '&', and values are URL-encoded;
        // for {a=1, b=x} the result is "a=1&b=x" when the map iterates a first.
        for (final String paramKey : params.keySet()) {
            final Object paramValue = params.get(paramKey);
            queryString.append(offset == 0 ? "" : "&");
            queryString.append(paramKey + "=" + Uri.encode(String.valueOf(paramValue)));
            offset++;
        }

        return queryString;
    }

    public static String getWithJson(final String urlStr,
                                     final Map<String, Object> paramsMap) {
        return getSync(urlStr,  paramsMap, "application/json; charset=utf-8");
    }

    /**
     * Blocks the calling thread until the response body has been read on OkHttp's thread, then
     * returns it; a failed request or an error status returns an empty string. The contentType
     * argument is not used when building the request.
     */
    public static String getSync(final String urlNameString,
                                 final Map<String, Object> paramsMap,
                                 final String contentType) {
        final StringBuilder responseStringBuilder = new StringBuilder("");
        final Semaphore done = new Semaphore(0);
        try {
            final Call call = createGetCall(urlNameString, paramsMap);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    final String invokeTag = getTag() + "#createHttpGet,请求异常，异常信息为:";
                    final String errMsgString = invokeTag + e.getMessage();
                    AppLog.error("@see " + errMsgString);
                    done.release();
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Every response releases the permit, after a successful body has been
                    // appended, so the waiting thread resumes with the body or an empty string.
                    if (response == null) return;
                    try {
                        if (response.isSuccessful()) {
                            final String resultString = response.body().string();
                            responseStringBuilder.append(resultString);
                        }
                    } finally {
                        response.close();
                        done.release();
                    }
                }
            });
            // The semaphore starts with zero permits and belongs to this call, so this waits for
            // this request's release in onFailure or onResponse.
            done.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If the wait is interrupted, this returns whatever has been appended so far, possibly an
        // empty string.
        return responseStringBuilder.toString();
    }

    /**
     * 创建一个Get 调用.
     * @param urlString
     * @return
     */
    public static Call createGetCall(final String urlString,
                                      final Map<String, Object> paramsMap) {

        final StringBuilder queryParams = buildQueryString(paramsMap);
        // The '?' is always added, so an empty map gives a URL ending in "?".
        final String completeUrlString = String.format("%s?%s", urlString, queryParams.toString());
        final Request request = new Request.Builder().url(completeUrlString).build();
        return ApiClient.getClient().newCall(request);
    }


    /**
     * POST请求
     * API 返回数据 (json 格式)
     *
     * @param url
     * @param json
     * @return
     * @throws JSONException
     */
    public static String postJson(String url, Object json) throws JSONException {
        final StringBuilder responseBuilder = new StringBuilder("");
        Gson objGson = new Gson();
        RequestBody jsonRequestBody = JsonRequestBody.create(objGson.toJson(json));

        final Request request = new Request.Builder()
				.url(url)
				.post(jsonRequestBody)
                .build();

        final Semaphore done = new Semaphore(0);
        final Call call = getClient().newCall(request);
        call.enqueue(new Callback() {
			  @Override
			  public void onFailure(Call call, IOException e) {
				  // A failed request returns an empty string.
				  done.release();
			  }

			  @Override
			  public void onResponse(Call call, Response response) throws IOException {
				  // Any response, including an error status, is read and returned as the result.
				  try {
					  String string = response.body().string();
					  responseBuilder.append(string);
				  } finally {
					  done.release();
				  }
			  }
		  });
        try {
			// This call's semaphore is released by either callback, so this wait returns once the
			// request has failed or its response has been read.
			done.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
        return responseBuilder.toString();
    }

    /**
     * 构建编码后的设备信息
     *
     * @return
     */
    public static String buildDeviceInfo(String timestamp) {
        CBaseB cBaseB = new CBaseB();
        cBaseB.setAi(PrefsUtils.getDeviceAndroidId());
        cBaseB.setI(PrefsUtils.getDeviceImei());
        cBaseB.setOaid(PrefsUtils.getDeviceOaid());
        cBaseB.setBrand(DeviceUtils.getBrand());
        int isCharging = DeviceUtils.isCharging(SdkConfig.getInstance().getContext()) ? 1 : 2;
        cBaseB.setIsCharging(isCharging);
        int isEmulator = DeviceUtils.isEmulator() ? 1 : 2;
        cBaseB.setIsEmulator(isEmulator);
        int isRootPhone = DeviceUtils.isRooted() ? 1 : 2;
        cBaseB.setIsRootPhone(isRootPhone);
        int isSimUsed = DeviceUtils.isSimUsed(SdkConfig.getInstance().getContext()) ? 1 : 2;
        cBaseB.setIsSimUsed(isSimUsed);
        int isUsbMode = DeviceUtils.isUsbMode(SdkConfig.getInstance().getContext()) ? 1 : 2;
        cBaseB.setIsUsbMode(isUsbMode);
        int isWifi = DeviceUtils.isWifiConnected(SdkConfig.getInstance().getContext()) ? 1 : 2;
        cBaseB.setIsWifi(isWifi);
        // The VPN flag is always sent as 2, meaning false, without being checked.
        int isVpnUsed = 2;
        cBaseB.setIsVpnUsed(isVpnUsed);
        int isXposedExist = DeviceUtils.isXposedExist(SdkConfig.getInstance().getContext()) ? 1 : 2;
        cBaseB.setIsXposedExist(isXposedExist);
        cBaseB.setModel(DeviceUtils.getModel());
        cBaseB.setModeldefault(DeviceUtils.getModel());
        cBaseB.setNet(DeviceUtils.getNetworkType(SdkConfig.getInstance().getContext()));
        cBaseB.setOsversion(Build.VERSION.SDK_INT);
        cBaseB.setPackageName("com.my.yykd");
        cBaseB.setSdk_int(Build.VERSION.SDK_INT);
        cBaseB.setSdk_release(Build.VERSION.RELEASE);
        cBaseB.setSim(DeviceUtils.getSimOperator(SdkConfig.getInstance().getContext()));
        cBaseB.setStamptime(timestamp);
        cBaseB.setUid(PrefsUtils.getUserId());
        cBaseB.setVersion(DeviceUtils.getAppVersion(SdkConfig.getInstance().getContext()));
        return EncryptUtils.encode(JsonUtils.toJson(cBaseB));
    }

	public static String getTag() {
        return ApiClient.class.getName();
    }

    public static OkHttpClient getClient() {
		// The lock makes sure only one client is created, even if several threads call this at the
		// same time.
		synchronized (ApiClient.class) {
			if (client == null) {
				client = new OkHttpClient()
						.newBuilder()
                        .connectTimeout(5000, TimeUnit.MILLISECONDS)
                        .readTimeout(5000, TimeUnit.MILLISECONDS)
                        .writeTimeout(5000, TimeUnit.MILLISECONDS)
						.addInterceptor(new RequestInterceptor())
						.addInterceptor(new ServerAddressInterceptor())
						.build();
			}
		}
		return client;
	}

    public static Semaphore getSemaphore() {
        synchronized (ApiClient.class) {
            if (semaphore == null) {
                // Zero initial permits make every acquire wait for a matching release from a
                // callback.
                semaphore = new Semaphore(0);
            }
        }
        return semaphore;
    }

    /**
     * 由 b 与 timestamp 参数生成签名
     *
     * @param map
     * @return
     */
    public static String buildSign(HashMap<String, Object> map) {
        ArrayList<StringPair> mapArrayList = new ArrayList<>();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Only the "b" and "timestamp" entries take part in the signature, and any other keys
            // are ignored. A null value for either key throws NullPointerException.
            if (key.equals("b") || key.equals("timestamp")) {
                AppLog.debug("Request", "getSign key = " + key);

                AppLog.debug("Request", "getSign val = " + map.get(key).toString());

                StringPair stringPair = new StringPair(key, map.get(key).toString());
                mapArrayList.add(stringPair);
            }
        }
        // Sorting by key fixes the order, so "b" always comes before "timestamp" whatever order
        // the map iterates in.
        Collections.sort(mapArrayList, (o1, o2) -> o1.getFirst().compareTo(o2.getFirst()));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mapArrayList.size(); i++) {
            String val = mapArrayList.get(i).getSecond().toString();
            // Empty values, "{}" and a quoted empty string are left out of the signed string.
            if (!TextUtils.isEmpty(val)
                    && !val.equals("{}")
                    && !val.equals("")
                    && !val.equals("\"\"")) {

                sb.append(mapArrayList.get(i).getFirst())
						.append("=")
						.append(val)
						.append("&");
            }
        }
        sb.append("key=").append("YOUR_SIGN_KEY");
        // The signed text has the form "b=<b>&timestamp=<ts>&key=<key>", and its MD5 is returned.
        return EncryptUtils.md5(sb.toString());
    }
}

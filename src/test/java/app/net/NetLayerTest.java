/*
 * Tests the network layer against a local MockWebServer. Requests sent through Retrofit and
 * through ApiClient must both carry a body that RequestInterceptor signed, Retrofit answers must
 * reach BaseObserver on the main looper, and ApiClient must return an empty string rather than
 * hang when the server fails or is gone. setUp starts the server and stores user id 42, which
 * signedBody looks for inside the decoded b, and tearDown shuts the server down. buildSign is also
 * checked on its own.
 */
package app.net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import app.http.ApiClient;
import app.loading.util.EncryptUtils;
import app.loading.util.PrefsUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.home.CLogin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetLayerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The user id must be stored before any request, because signedBody expects "uid":"42"
        // inside every b that is sent.
        PrefsUtils.saveUserId("42");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Checks the body either RequestInterceptor wrote and returns it. */
    private JsonObject signedBody(RecordedRequest request) {
        JsonObject body = new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
        String b = body.get("b").getAsString();
        String timestamp = body.get("timestamp").getAsString();
        // The sign covers only b and timestamp in key order, with the key appended, so extra body
        // fields such as type or ecpm do not change it.
        assertEquals(EncryptUtils.md5("b=" + b + "&timestamp=" + timestamp + "&key=YOUR_SIGN_KEY"),
                body.get("sign").getAsString());
        byte[] raw = Base64.decode(b, Base64.DEFAULT);
        // The last two decoded bytes are dropped before the rest is read as UTF-8 text.
        String device = new String(Arrays.copyOf(raw, raw.length - 2), StandardCharsets.UTF_8);
        // The timestamp field and stamptime inside b must match, because the interceptor builds
        // both from one clock reading; the decoded text is the failure message.
        assertTrue(device, device.contains("\"uid\":\"42\"") && device.contains("\"stamptime\":\"" + timestamp + "\""));
        return body;
    }

    @Test
    public void retrofitCallIsSignedAndAnswerReachesOnSuccessOnMainLooper() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"msg\":\"ok\",\"data\":{\"credit\":7}}"));
        // BASE_URL is read when a RetrofitClient is built, so it is set before the constructor
        // call.
        RetrofitClient.BASE_URL = server.url("/").toString();
        new RetrofitClient(); // client and retrofit are static: this aims getInstance() at the server too
        // got[0] holds the result and got[1] whether onSuccess ran on the main looper; an array
        // lets the anonymous callback write them.
        final Object[] got = new Object[2];
        ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(
                service.ball_award(JsonRequestBody.create(new Gson().toJson(new CTaskBall(2, "77")))),
                new BaseObserver<BaseResultBean<MTaskBall>>() {
                    @Override
                    public void onSuccess(BaseResultBean<MTaskBall> result) {
                        got[0] = result;
                        got[1] = Looper.myLooper() == getMainLooper();
                    }
                });
        // Polls up to 200 times at 25 ms, about 5 s in all, idling the main looper each round so
        // the posted onSuccess can run.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        BaseResultBean<MTaskBall> result = (BaseResultBean<MTaskBall>) got[0];
        assertTrue(result.doesSuccess());
        assertEquals(7, result.getData().getCredit());
        assertEquals(true, got[1]);

        RecordedRequest request = server.takeRequest();
        assertEquals("/Taskfloatball/ball_award", request.getPath());
        JsonObject body = signedBody(request);
        // The request bean's fields survive the rewrite next to b, timestamp and sign.
        assertEquals(2, body.get("type").getAsInt());
        assertEquals("77", body.get("ecpm").getAsString());

        server.enqueue(new MockResponse().setBody("{\"status\":1}"));
        // Even with a null observer the request must still be sent; the server has to record it
        // within 5 s.
        RetrofitClient.getInstance().subscribe(service.ball_award(JsonRequestBody.create("{}")), null);
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
    }

    @Test
    public void postJsonIsSignedByRequestInterceptor() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1}"));
        String answer = ApiClient.postJson(server.url("/Login/guestlogin").toString(), new CLogin());
        assertEquals("{\"status\":1}", answer);
        JsonObject body = signedBody(server.takeRequest());
        // CLogin has no fields, so the body holds only b, timestamp and sign: three entries.
        assertEquals(3, body.size());
    }

    /** Each call runs on a pool thread, so a call that never returns fails the test on the get timeout. */
    @Test
    public void getAndPostReturnOnErrorStatusAndNetworkError() throws Exception {
        // A 5000 ms read timeout limits how long a call can wait on a silent server.
        assertEquals(5000, ApiClient.getClient().readTimeoutMillis());
        ExecutorService pool = Executors.newCachedThreadPool();
        String url = server.url("/x").toString();
        // A 500 answer yields an empty string, not the body "down".
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));
        assertEquals("", pool.submit(() -> ApiClient.getWithJson(url, new HashMap<>())).get(10, TimeUnit.SECONDS));
        // After shutdown the connection fails, and both GET and POST must still return an empty
        // string.
        server.shutdown();
        assertEquals("", pool.submit(() -> ApiClient.getWithJson(url, new HashMap<>())).get(10, TimeUnit.SECONDS));
        assertEquals("", pool.submit(() -> ApiClient.postJson(url, new CLogin())).get(10, TimeUnit.SECONDS));
    }

    @Test(timeout = 20000)
    public void concurrentGetsEachReturnTheirOwnAnswer() throws Exception {
        // The slow answer is queued first, so the thread's request gets it one second late;
        // takeRequest waits until that request has reached the server before the fast one is sent.
        server.enqueue(new MockResponse().setBody("slow").setBodyDelay(1, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setBody("fast"));
        final String[] slow = new String[1];
        Thread thread = new Thread(() -> slow[0] = ApiClient.getWithJson(server.url("/slow").toString(), new HashMap<>()));
        thread.start();
        server.takeRequest();
        // The fast call finishes while the slow one is still waiting, and each caller gets its own
        // body, not the other's.
        assertEquals("fast", ApiClient.getWithJson(server.url("/fast").toString(), new HashMap<>()));
        thread.join();
        assertEquals("slow", slow[0]);
    }

    @Test
    public void buildSignSignsOnlyBAndTimestampSortedSkippingEmpty() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", "123");
        map.put("b", "xyz");
        // task_id is left out of the sign, which covers only b and timestamp.
        map.put("task_id", "9");
        assertEquals(EncryptUtils.md5("b=xyz&timestamp=123&key=YOUR_SIGN_KEY"), ApiClient.buildSign(map));
        // An empty b is skipped entirely instead of being signed as "b=".
        map.put("b", "");
        assertEquals(EncryptUtils.md5("timestamp=123&key=YOUR_SIGN_KEY"), ApiClient.buildSign(map));
    }
}

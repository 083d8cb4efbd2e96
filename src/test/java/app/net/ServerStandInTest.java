package app.net;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.http.ApiClient;
import app.loading.util.JsonUtils;
import app.loading.util.PrefsUtils;

import com.google.gson.Gson;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.CLogin;
import com.xq.qyad.bean.home.CTxBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.home.MLoginResponse;
import com.xq.qyad.bean.sign.CSignSuccess;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.sign.MSignSuccess;
import com.xq.qyad.bean.tx.MTXData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

/** The app's own clients against the server stand-in, reached through the "app.server" setting. */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {
    private ApiService service;
    private MLogin member;

    @Before
    public void guestLogin() throws Exception {
        System.setProperty("app.server", AppServer.start());
        RetrofitClient.BASE_URL = "https://server.example/"; // the client is static: undo another test's aim
        new RetrofitClient();
        service = RetrofitClient.getInstance().createService(ApiService.class);
        PrefsUtils.saveDeviceId("device-" + System.nanoTime()); // a new device, so a new user
        // As LoadingActivity.sendGuestLogin does.
        String json = ApiClient.postJson("https://app-server.example/Login/guestlogin", new CLogin());
        member = JsonUtils.fromJson2(json, MLoginResponse.class).member;
        PrefsUtils.saveUserId(member.getUserid());
    }

    private static RequestBody body(Object bean) {
        return JsonRequestBody.create(new Gson().toJson(bean));
    }

    /** Subscribes as the app does and idles the main looper until the answer reaches onSuccess. */
    private static <T> T call(Observable<T> observable) throws InterruptedException {
        Object[] got = new Object[1];
        RetrofitClient.getInstance().subscribe(observable, new BaseObserver<T>() {
            @Override
            public void onSuccess(T result) {
                got[0] = result;
            }
        });
        for (int i = 0; i < 400 && got[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return (T) got[0];
    }

    private String credits() throws InterruptedException {
        return call(service.mycenter1(body(new BaseBean<>()))).getData().getCredits();
    }

    @Test
    public void guestLoginThenMyCenterShowsTheNewUsersBalance() throws Exception {
        assertEquals(member.getXs_award(), member.getCredit());
        assertEquals(String.valueOf(member.getCredit()), credits());
    }

    @Test
    public void signInAddsCoinsAndIsRefusedTheSecondTimeADay() throws Exception {
        MSignData sign = call(service.taskSignInfo(body(new BaseBean<>()))).getData();
        MSignData.Info today = sign.getSign().getInfo().get(sign.getSign().getUser().getIsSignDays());
        BaseResultBean<MSignSuccess> first = call(service.signAward(body(new CSignSuccess("0", today.getId()))));
        assertTrue(first.doesSuccess());
        assertEquals(String.valueOf(member.getCredit() + first.getData().getAmount()), credits());
        assertFalse(call(service.signAward(body(new CSignSuccess("0", today.getId())))).doesSuccess());
        assertEquals(String.valueOf(member.getCredit() + first.getData().getAmount()), credits());
    }

    @Test
    public void withdrawAboveTheBalanceIsRefused() throws Exception {
        MTXData tx = call(service.getCashInfo(body(new BaseBean<>()))).getData();
        MTXData.Cash tooMuch = tx.getCash().get(tx.getCash().size() - 1);
        assertTrue(tooMuch.getAmount() > tx.getCredit());
        BaseResultBean answer = call(service.cashout(body(new CTxBean(tooMuch.getCash_id()))));
        assertFalse(answer.doesSuccess());
        assertEquals("金币不足", answer.getMsg());
        assertEquals(String.valueOf(tx.getCredit()), credits());
    }
}

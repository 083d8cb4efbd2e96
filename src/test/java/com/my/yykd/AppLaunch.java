package com.my.yykd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http.ApiClient;
import app.net.RetrofitClient;

import com.xq.qyad.ui.LoadingActivity;
import com.xq.qyad.ui.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** Test support: the server stand-in, the app's start as a user sees it, and waiting on the paused main looper. */
public final class AppLaunch {
    private AppLaunch() {
    }

    /** Starts the server stand-in and points the app's clients at it; a new app process has a new event bus. */
    public static void useServer() {
        try { // the bus is static: drop earlier tests' subscribers
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("app.server", AppServer.start());
        RetrofitClient.BASE_URL = "https://server.example/"; // the client is static: undo another test's aim
        new RetrofitClient();
    }

    /** Advances the main looper in 100 ms steps until the condition holds (at most 30 s of app time). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Lets the app run for the given time of its clock, with the answers that arrive meanwhile. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        for (int i = 0; i < 500 && (inFlight(RetrofitClient.client) || inFlight(ApiClient.client)); i++) {
            Thread.sleep(10); // a loaded machine: the answers asked for meanwhile arrive before the test reads them
        }
        shadowOf(getMainLooper()).idle();
    }

    private static boolean inFlight(OkHttpClient client) {
        return client != null && client.dispatcher().runningCallsCount() > 0;
    }

    /** Starts the launcher activity on a new device, grants what it asks for, and returns it once it opened the next screen. */
    public static LoadingActivity startSplash() throws InterruptedException {
        useServer();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + System.nanoTime());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /** The app's start up to the main screen, which is started from the splash's intent. */
    public static MainActivity launch() throws InterruptedException {
        MainActivity main = follow(startSplash(), MainActivity.class);
        run(1000);
        return main;
    }

    /** Starts the activity that the given activity started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A pull to refresh: the spinner shows and the layout tells its listener, as a swipe does; waits for it to stop. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idleUntil(() -> !layout.isRefreshing());
    }
}

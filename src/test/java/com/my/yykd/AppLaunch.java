package com.my.yykd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.blackapp.BlackAppManager;
import app.http.ApiClient;
import app.loading.util.SdkConfig;
import app.net.RetrofitClient;

import com.xq.qyad.ui.LoadingActivity;
import com.xq.qyad.ui.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.AppServer;

/** Test support: the server stand-in, the app's start as a user sees it, and waiting on the paused main looper. */
public final class AppLaunch {
    private AppLaunch() {
    }

    /**
     * Starts the server stand-in and points the app's clients at it. A new app process: a new event bus, no state of
     * an earlier run, and the content providers that the manifest declares, created as the system creates them.
     */
    public static void useServer() {
        try { // static state: drop earlier tests' subscribers, marks and file roots
            reset(EventBus.class, null, "defaultInstance", null);
            reset(BlackAppManager.class, BlackAppManager.getInstance(), "detected", false);
            reset(FileProvider.class, null, "sCache", new HashMap<>());
            Application app = RuntimeEnvironment.getApplication();
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        SdkConfig.sInstance = null;
        System.setProperty("app.server", AppServer.start());
        RetrofitClient.BASE_URL = "https://server.example/"; // the client is static: undo another test's aim
        new RetrofitClient();
    }

    private static void reset(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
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

    /** The app's start, then a tap on the bottom tab at this index; returns once the tab's fragment has its view. */
    public static MainActivity launchTab(int index) throws InterruptedException {
        MainActivity main = launch();
        main.navController.setSelect(index);
        idleUntil(() -> main.fragments.get(index).getView() != null);
        return main;
    }

    /** Drops the screens that the app has started so far, such as the news tab's prompts, started meanwhile. */
    public static void dropStarted(Activity activity) {
        ShadowActivity started = shadowOf(activity);
        while (started.getNextStartedActivity() != null || started.getNextStartedActivityForResult() != null) {
            // dropped
        }
    }

    /** Starts the activity that the given activity started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** A pull to refresh: the spinner shows and the layout tells its listener, as a swipe does; waits for it to stop. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idleUntil(() -> !layout.isRefreshing());
    }

    /** Hears what the app posts on its event bus from its creation on, as one of the app's subscribers would. */
    public static final class Catcher {
        private final List<Object> posted = new ArrayList<>();

        public Catcher() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(Object event) {
            posted.add(event);
        }

        /** Stops hearing; the last event of this type heard, or null. */
        public <T> T last(Class<T> type) {
            EventBus.getDefault().unregister(this);
            T found = null;
            for (Object event : posted) {
                if (type.isInstance(event)) {
                    found = type.cast(event);
                }
            }
            return found;
        }
    }
}

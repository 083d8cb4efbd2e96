package app.core;

import android.app.Application;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Start-up work of the application: initialises the GroMore ad SDK.
 */
public class AppInitializer {
    public static void init(Application application) {
        GMMediationAdSdk.initialize(application);
    }
}

package app.blackapp;

import app.loading.util.SdkConfig;

/**
 * Handles a black-listed app found on the device: the user is marked black-listed for the app's
 * run, so reward ads are refused.
 */
public class BlackAppManager {
    private static final BlackAppManager INSTANCE = new BlackAppManager();

    public static BlackAppManager getInstance() {
        return INSTANCE;
    }

    private boolean detected;

    public boolean isDetected() {
        return detected;
    }

    public void onBlackAppDetected() {
        detected = true;
        SdkConfig.getInstance().setBlacklisted(true);
    }
}

package app.blackapp;

import app.loading.util.SdkConfig;

/**
 * Handles a black-listed app found on the device: the user is marked black-listed, so reward ads
 * are refused.
 */
public class BlackAppManager {
    private static final BlackAppManager INSTANCE = new BlackAppManager();

    public static BlackAppManager getInstance() {
        return INSTANCE;
    }

    public void onBlackAppDetected() {
        SdkConfig.getInstance().setBlacklisted(true);
    }
}

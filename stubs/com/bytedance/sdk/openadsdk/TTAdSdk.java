// Stand-in for CSJ/Pangle's SDK entry point (com.bytedance.sdk.openadsdk).
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}

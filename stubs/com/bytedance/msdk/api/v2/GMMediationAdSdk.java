// Stand-in for GroMore's SDK entry point (com.bytedance.msdk.api.v2.GMMediationAdSdk); the stand-in ads need no set-up.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    public static void initialize(Context context) {
    }
}

// Stand-in for Baidu Mobads' SDK config; init() starts following the activity the app shows (AppActivity.getActivity()).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class BDAdConfig {
    private final Context context;

    private BDAdConfig(Context context) {
        this.context = context;
    }

    public void init() {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                AppActivity.current = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (AppActivity.current == activity) AppActivity.current = null;
            }
        });
    }

    public static class Builder {
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        /**
         * Only the context is kept here, and app name, app id and dialog params are dropped,
         * whereas the real config carries the app id into init.
         */
        public BDAdConfig build(Context context) {
            return new BDAdConfig(context);
        }
    }
}

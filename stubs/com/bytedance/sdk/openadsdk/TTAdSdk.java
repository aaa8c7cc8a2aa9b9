// Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk: no network; start reports success at once when init was given
// an app id, and fails otherwise.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static void start(Callback callback) {
        if (config == null || config.appId == null || config.appId.trim().isEmpty()) {
            callback.fail(-1, "init was not given an app id");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}

package com.simplecityapps.shuttle.ui;

import android.content.Context;
import android.content.SharedPreferences;

import consent.ConsentCallback;

public final class PrivacyPolicyListener implements ConsentCallback {

    public final SplashActivity activity;

    public PrivacyPolicyListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
    }

    // Stores the privacy policy agreement, then lets the splash screen continue.
    @Override
    public final void onGranted() {
        Context applicationContext = activity.getApplicationContext();
        SharedPreferences.Editor sharedPreferencesEdit = applicationContext.getSharedPreferences("call_show", Context.MODE_PRIVATE).edit();
        sharedPreferencesEdit.putBoolean("privacy_policy_agreed", true);
        // apply() updates memory at once and writes to disk in the background, so initAdsAndDelay() does
        // not wait on disk.
        sharedPreferencesEdit.apply();
        activity.initAdsAndDelay();
    }
}

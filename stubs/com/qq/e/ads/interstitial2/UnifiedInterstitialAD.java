// Stand-in for the Tencent (GDT) ad SDK's UnifiedInterstitialAD: no network; a load answers on the
// main thread (through onNoAD when the position id is blank), show() opens a dialog holding a plain
// placeholder view as the ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;

public final class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (posId == null || posId.trim().isEmpty()) {
            handler.post(() -> listener.onNoAD(new AdError()));
        } else {
            handler.post(listener::onADReceive);
        }
    }

    public void show() {
        View view = new View(activity);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight((int) (300 * activity.getResources().getDisplayMetrics().density));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}

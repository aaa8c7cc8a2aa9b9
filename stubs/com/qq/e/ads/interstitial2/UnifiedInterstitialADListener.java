// Stand-in for the Tencent (GDT) ad SDK's UnifiedInterstitialADListener (the members the stand-in calls).
// The app's listener handles receipt alone, so a failed load does nothing unless a listener overrides onNoAD.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    default void onNoAD(AdError error) {
    }
}

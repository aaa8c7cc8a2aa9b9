// Stand-in for the Tencent (GDT) ad SDK's UnifiedInterstitialADListener (the member the stand-in calls).
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialADListener {
    void onADReceive();
}

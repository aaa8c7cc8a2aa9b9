/*
 * Passes splash ad interaction events on to an AdEventListener. Clicks and closes go straight
 * through. A show also calls AdUtilsKt.increasePreferenceValue for the placement ID and reports
 * the ad unit's bottom space.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.demo.kuky.thirdadpart.entities.AdUnit;

import app.util.AdEventListener;

public final class ToutiaoSplashInteractionListener implements CSJSplashAd.SplashAdListener {
   public final Activity activity;
   public final String placementId;
   public final AdEventListener callback;
   public final AdUnit adUnit;

   public ToutiaoSplashInteractionListener(Activity activity, AdEventListener callback, AdUnit adUnit, String placementId) {
      this.activity = activity;
      this.placementId = placementId;
      this.callback = callback;
      this.adUnit = adUnit;
   }

   @Override
   public final void onSplashAdClick(CSJSplashAd csjSplashAd) {
      Log.w("AdLoader(toutiao)", "onAdClicked");
      this.callback.onAdClicked();
   }

   @Override
   public final void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
      // The close type argument is ignored.
      this.callback.onAdClosed();
   }

   @Override
   public final void onSplashAdShow(CSJSplashAd csjSplashAd) {
      Log.w("AdLoader(toutiao)", "onAdShow");
      Activity hostActivity = this.activity;
      String placement = this.placementId;
      AdUtilsKt.increasePreferenceValue(hostActivity, placement);
      Integer bottomSpace = this.adUnit.getSplash_bottom_space();
      int space;
      // A missing splash_bottom_space counts as 0, so onAdShown always receives a number.
      if (bottomSpace != null) {
         space = bottomSpace.intValue();
      } else {
         space = 0;
      }

      this.callback.onAdShown(space);
   }
}

/*
 * Receives the load and render results of a CSJ splash ad request. A load failure is logged and
 * reported through the callback, while load success and render failure are only logged. When
 * rendering succeeds, the ad's view replaces whatever the container held and the container is made
 * visible. A ToutiaoSplashInteractionListener built from the same activity, callback, ad unit and
 * placement ID then receives the ad's click, show and close events.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.demo.kuky.thirdadpart.entities.AdUnit;
import com.simplecityapps.shuttle.ui.SplashActivity;

import app.ui.clicks.SplashCallbacks;
import app.util.AdEventListener;

public final class ToutiaoSplashListener implements TTAdNative.CSJSplashAdListener {
   public final AdEventListener callback;
   public final AdSelector adHolder;
   public final ViewGroup container;
   public final Activity activity;
   public final AdUnit adUnit;
   public final String placementId;

   /**
    * Takes the narrower SplashActivity and SplashCallbacks types but stores them as Activity and
    * AdEventListener.
    */
   public ToutiaoSplashListener(SplashActivity activity, FrameLayout container, AdSelector adHolder, SplashCallbacks callback, AdUnit adUnit, String placementId) {
      this.callback = callback;
      this.adHolder = adHolder;
      this.container = container;
      this.activity = activity;
      this.adUnit = adUnit;
      this.placementId = placementId;
   }

   @Override
   public final void onSplashLoadFail(CSJAdError error) {
      Log.e("AdLoader(toutiao)", "onSplashLoadFail: " + error);
      this.callback.onAdFailed();
   }

   @Override
   public final void onSplashLoadSuccess(CSJSplashAd ad) {
      Log.e("AdLoader(toutiao)", "onSplashLoadSuccess");
   }

   @Override
   public final void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
      // The callback is not called here, so a render failure reaches the caller only through the
      // log.
      Log.e("AdLoader(toutiao)", "onSplashRenderFail: " + ad + ", " + error);
   }

   @Override
   public final void onSplashRenderSuccess(CSJSplashAd ad) {
      Log.w("AdLoader(toutiao)", "onSplashRenderSuccess");
      // A null ad is ignored and leaves the container as it was.
      if (ad != null) {
         View splashView = ad.getSplashView();
         ViewGroup splashContainer = this.container;
         // Clearing first leaves the splash view as the container's only child.
         splashContainer.removeAllViews();
         splashContainer.addView(splashView);
         if (splashContainer.getVisibility() != View.VISIBLE) {
            splashContainer.setVisibility(View.VISIBLE);
         }
         AdUnit unit = this.adUnit;
         String placement = this.placementId;
         Activity hostActivity = this.activity;
         AdEventListener listener = this.callback;
         ToutiaoSplashInteractionListener interactionListener = new ToutiaoSplashInteractionListener(hostActivity, listener, unit, placement);
         ad.setSplashAdListener(interactionListener);
      }

   }
}

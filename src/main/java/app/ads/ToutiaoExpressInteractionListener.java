/*
 * Adapts the ad SDK's express-ad callbacks to the app. A successful render puts the ad view on
 * screen. Only the show callback calls increasePreferenceValue for the placement id, so an ad that
 * renders but is never shown does not touch that preference. Clicks and render failures are passed
 * straight to the AdEventListener.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.util.AdEventListener;

/**
 * Puts the rendered express ad into the container, counts its show and reports show, click and
 * render failure to the callback.
 */
public final class ToutiaoExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
   public final Activity activity;
   public final ViewGroup container;
   public final AdEventListener callback;
   public final String placementId;

   public ToutiaoExpressInteractionListener(Activity activity, ViewGroup container, TTNativeExpressAd ad, AdSelector adHolder, AdEventListener callback, String placementId) {
      this.activity = activity;
      this.container = container;
      this.callback = callback;
      this.placementId = placementId;
   }

   @Override
   public final void onAdClicked(View view, int type) {
      this.callback.onAdClicked();
   }

   @Override
   public final void onAdShow(View view, int type) {
      AdUtilsKt.increasePreferenceValue(this.activity, this.placementId);
      this.callback.onAdShown(0);
   }

   @Override
   public final void onRenderFail(View view, String message, int code) {
      Log.e("AdLoader(toutiao)", "onRenderFail: " + code + ", " + message);
      // AdEventListener's default onAdFailed forwards to onAdLoadFailed, so a callback that
      // overrides only the load-failure event still hears about render failures.
      this.callback.onAdFailed();
   }

   @Override
   public final void onRenderSuccess(View view, float width, float height) {
      // Clearing first leaves exactly one ad view when a later render succeeds into the same
      // container.
      this.container.removeAllViews();
      this.container.addView(view);
      this.container.setVisibility(View.VISIBLE);
   }
}

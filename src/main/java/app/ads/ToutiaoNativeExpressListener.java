/*
 * Handles the result of a native express ad request. On error it logs and tells the
 * AdEventListener that the ad failed. On success it stores the first loaded ad in the shared
 * AdSelector, attaches an interaction listener built from the same activity, container, selector,
 * callback and placement ID, and then asks the ad to render.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.util.AdEventListener;

public final class ToutiaoNativeExpressListener implements TTAdNative.NativeExpressAdListener {
   public final AdEventListener callback;
   public final AdSelector adHolder;
   public final Activity activity;
   public final ViewGroup container;
   public final String placementId;

   public ToutiaoNativeExpressListener(Activity activity, FrameLayout container, AdSelector adHolder, AdEventListener callback, String placementId) {
      this.callback = callback;
      this.adHolder = adHolder;
      this.activity = activity;
      this.container = container;
      this.placementId = placementId;
   }

   @Override
   public final void onError(int error, String message) {
      Log.e("AdLoader(toutiao)", "onError: " + error + ", " + message);
      callback.onAdFailed();
   }

   @Override
   public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
      Log.w("AdLoader(toutiao)", "onNativeExpressAdLoad");
      // A null or empty list does nothing, so the callback hears nothing from that load.
      if (ads != null && !ads.isEmpty()) {
         TTNativeExpressAd firstAd = ads.get(0);
         // Only the first ad is kept, and any ad the selector held before is replaced.
         this.adHolder.expressAd = firstAd;
         TTNativeExpressAd loadedAd = this.adHolder.expressAd;
         if (loadedAd != null) {
            loadedAd.setExpressInteractionListener(new ToutiaoExpressInteractionListener(this.activity, this.container, loadedAd, this.adHolder, this.callback, this.placementId));
         }
         TTNativeExpressAd renderAd = this.adHolder.expressAd;
         if (renderAd != null) {
            renderAd.render();
         }
      }

   }
}

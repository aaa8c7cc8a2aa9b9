/*
 * Logs the result of TTAdSdk initialization under the "toutiao" tag; fail ignores its code and
 * message.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class ToutiaoInitCallback implements TTAdSdk.Callback {
   @Override
   public final void fail(int code, String msg) {
      Log.e("toutiao", "init fail");
   }

   @Override
   public final void success() {
      Log.e("toutiao", "init success");
   }
}

// Stand-in for the Pangle (CSJ) ad SDK's TTAdNative: no network; a load answers on the main thread
// with a plain placeholder view as the ad, or through the listener's failure method when the slot's code id is
// blank. The splash reports its show once it is attached and has a listener, and closes 3 s later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public final class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private View placeholder(int height) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private static void showSplash(View view, CSJSplashAd ad, CSJSplashAd.SplashAdListener events) {
        events.onSplashAdShow(ad);
        view.postDelayed(() -> events.onSplashAdClose(ad, 2), 3000);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (slot.isBlank()) {
            handler.post(() -> listener.onSplashLoadFail(new CSJAdError()));
            return;
        }
        View view = placeholder(ViewGroup.LayoutParams.MATCH_PARENT);
        CSJSplashAd.SplashAdListener[] events = new CSJSplashAd.SplashAdListener[1];
        CSJSplashAd ad = new CSJSplashAd() {
            @Override
            public View getSplashView() {
                return view;
            }

            @Override
            public void setSplashAdListener(SplashAdListener listener) {
                events[0] = listener;
                // Already on screen: the show is reported now, as after a render.
                if (view.isAttachedToWindow()) handler.post(() -> showSplash(view, this, listener));
            }
        };
        view.setOnClickListener(v -> {
            if (events[0] != null) events[0].onSplashAdClick(ad);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (events[0] != null) showSplash(v, ad, events[0]);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        handler.post(() -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (slot.isBlank()) {
            handler.post(() -> listener.onError(-1, "blank code id"));
            return;
        }
        View view = placeholder((int) (150 * context.getResources().getDisplayMetrics().density));
        TTNativeExpressAd.ExpressAdInteractionListener[] events = new TTNativeExpressAd.ExpressAdInteractionListener[1];
        TTNativeExpressAd ad = new TTNativeExpressAd() {
            @Override
            public void render() {
                if (events[0] != null) events[0].onRenderSuccess(view, -1, 150);
            }

            @Override
            public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
                events[0] = listener;
            }
        };
        view.setOnClickListener(v -> {
            if (events[0] != null) events[0].onAdClicked(v, 1);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (events[0] != null) events[0].onAdShow(v, 1);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        handler.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }
}

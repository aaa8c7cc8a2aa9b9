// Stand-in for the ad SDK's (zenvivex) view component base, with the host callbacks doing nothing.
package com.bytedance.adsdk.zenvivex.ud;

import android.content.Context;
import android.view.View;

import viewlistener.ScrollListener;

public abstract class b<T extends View> implements ScrollListener {
    public interface a_2 {
    }

    protected Context ud;

    public b(Context context) {
        this.ud = context;
    }

    public abstract View i();

    public abstract a_2 w();

    @Override
    public void onHostWindowFocusChanged(boolean hasWindowFocus) {
    }

    @Override
    public void onHostAttached() {
    }

    @Override
    public void onHostDetached() {
    }

    @Override
    public void onHostLayout(int l, int t, int r, int b) {
    }

    @Override
    public int[] onHostMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[] {widthMeasureSpec, heightMeasureSpec};
    }

    @Override
    public void onHostSizeChanged(int w, int h, int oldw, int oldh) {
    }
}

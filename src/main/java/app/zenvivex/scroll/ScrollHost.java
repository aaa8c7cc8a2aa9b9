/*
 * Forwards a ScrollView's window, layout, measure and size events to an optional ScrollListener,
 * acting as a plain ScrollView while listener is null. Layout notifies the listener before the
 * superclass positions children; focus, attach, detach and size changes notify it after the
 * superclass call.
 */
package app.zenvivex.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ScrollView;
import viewlistener.ScrollListener;

public final class ScrollHost extends ScrollView {
    /**
     * ScrollViewComponent assigns itself here right after building the host.
     */
    public ScrollListener listener;

    public ScrollHost(Context context) {
        super(context);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener == null) {
            return;
        }
        listener.onHostWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener == null) {
            return;
        }
        listener.onHostAttached();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener == null) {
            return;
        }
        listener.onHostDetached();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (listener != null) {
            listener.onHostLayout(l, t, r, b);
        }
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listener != null) {
            // The listener returns the specs actually used: width at index 0 and height at index
            // 1, so the array needs at least two entries or indexing throws.
            int[] sizes = listener.onHostMeasure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(sizes[0], sizes[1]);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null) {
            return;
        }
        listener.onHostSizeChanged(w, h, oldw, oldh);
    }


}

// Stand-in for the ad SDK's (zenvivex) listener of a host view's window, layout, measure and size events.
package viewlistener;

public interface ScrollListener {
    void onHostWindowFocusChanged(boolean hasWindowFocus);

    void onHostAttached();

    void onHostDetached();

    void onHostLayout(int l, int t, int r, int b);

    int[] onHostMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onHostSizeChanged(int w, int h, int oldw, int oldh);
}

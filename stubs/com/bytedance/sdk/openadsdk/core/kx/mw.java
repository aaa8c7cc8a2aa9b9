// Stand-in for the Pangle (CSJ) ad SDK's internal size helper mw.fu: dp to px, rounded.
package com.bytedance.sdk.openadsdk.core.kx;

import android.content.Context;

public final class mw {
    public static int fu(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

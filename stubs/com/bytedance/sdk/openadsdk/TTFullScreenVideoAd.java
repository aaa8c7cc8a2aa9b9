// Stand-in for the Pangle (CSJ) ad SDK's TTFullScreenVideoAd (a type only).
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}

// Stand-in for the Pangle (CSJ) ad SDK's CSJAdError (a type only).
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
}

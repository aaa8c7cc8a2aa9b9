// Stand-in for the Tencent (GDT) ad SDK's NativeExpressADView (a type only).
package com.qq.e.ads.nativ;

public final class NativeExpressADView {
}

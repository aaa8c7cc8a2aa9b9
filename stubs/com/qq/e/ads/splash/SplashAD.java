// Stand-in for the Tencent (GDT) ad SDK's SplashAD (a type only).
package com.qq.e.ads.splash;

public final class SplashAD {
}

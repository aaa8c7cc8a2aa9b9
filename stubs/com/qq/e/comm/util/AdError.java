// Stand-in for the Tencent (GDT) ad SDK's AdError (a type only).
package com.qq.e.comm.util;

public final class AdError {
}

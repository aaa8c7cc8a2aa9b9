/*
 * Declares an empty final class with no fields or methods.
 */
package com.simplecityapps.playback;

public final class R$drawable {
}

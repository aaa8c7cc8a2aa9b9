/*
 * Declares an empty final class with no fields or methods.
 */
package com.simplecityapps.shuttle;

public final class R$style {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.simplecityapps.saf;

public final class R$string {
}

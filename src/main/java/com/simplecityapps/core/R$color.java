/*
 * Empty final class with no members, so it supplies no resource identifiers.
 */
package com.simplecityapps.core;

public final class R$color {
}

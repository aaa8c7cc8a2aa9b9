/*
 * Empty final class with no members, so it supplies no resource identifiers.
 */
package com.simplecityapps.adapter;

public final class R$string {
}

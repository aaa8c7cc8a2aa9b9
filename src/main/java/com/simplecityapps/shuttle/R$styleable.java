/*
 * Exposes fixed int arrays as static fields; attrsEnabled equals attrsChecked and attrsPairA
 * equals attrsPairB element by element, though each field refers to its own array object.
 */
package com.simplecityapps.shuttle;

public final class R$styleable {
    public static final int[] attrsTextAppearance = {16842901, 16842904, 16842964, 16843692};
    public static final int[] attrsSingleValue = {2130969986};
    public static final int[] attrsEnabled = {16843041};
    public static final int[] attrsChecked = {16843041};
    public static final int[] attrsPairA = {2130969694, 2130969698};
    public static final int[] attrsPairB = {2130969694, 2130969698};
    public static final int[] attrsFourValues = {2130969214, 2130969247, 2130969316, 2130969782};
}

/*
 * Declares an empty class with no members, no constructor parameters and no declared supertype.
 */
package com.google.android.gms.internal.cast

class JsonModule

/*
 * Creates a delegate whose value is cleared when the fragment's view is destroyed.
 */
package com.simplecityapps.shuttle.ui.common

import androidx.fragment.app.Fragment

inline fun <reified T> Fragment.autoCleared(): AutoClearedNullableValue<T?> {
    return AutoClearedNullableValue(this)
}

/*
 * A FrameLayout that makes one of its children visible by position.
 */
package com.simplecityapps.shuttle.ui.common.view.multisheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

// Stacked sheets: setSheetState(n) shows child n and hides the others.
class MultiSheetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * An index outside 0 until childCount, such as -1, hides every child.
     */
    fun setSheetState(sheet: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (i == sheet) View.VISIBLE else View.GONE
        }
    }
}

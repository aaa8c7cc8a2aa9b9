package com.simplecityapps.shuttle.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

// A seek bar laid out vertically; reports progress from 0 to 1.
class VerticalSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface VerticalSeekbarListener {
        fun onProgressChanged(progress: Float)
        fun onStopTrackingTouch(progress: Float)
    }
}

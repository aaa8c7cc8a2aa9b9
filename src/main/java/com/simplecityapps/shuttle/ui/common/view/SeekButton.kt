/*
 * An image button that exposes a seek listener, a seek length in seconds and an animator for other
 * code to set, and hands its clicks to an ActionClickDispatcher.
 */
package com.simplecityapps.shuttle.ui.common.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.ui.clicks.ActionClickDispatcher

// A button that seeks by `seekSeconds` when clicked, playing its animation.
class SeekButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageButton(context, attrs) {
    interface OnSeekListener {
        fun onSeek(seconds: Int)
    }

    var listener: OnSeekListener? = null
    var seekSeconds: Int = 0
    var animator: Animator? = null

    init {
        // The dispatcher is given 2 and this button.
        setOnClickListener(ActionClickDispatcher(2, this))
    }
}

/*
 * A vertical, centred LinearLayout with a ProgressBar above a TextView, where assigning state
 * drives both children.
 */
package com.simplecityapps.shuttle.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

// A spinner with a line of text: shows work in progress, or the error that ended it.
class CircularLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Both kinds carry the text that is shown, but only Loading keeps the spinner visible.
     */
    sealed class State(val message: String) {
        class Loading(message: String) : State(message)
        class Error(message: String) : State(message)
    }

    private val progressBar = ProgressBar(context)
    private val textView = TextView(context)

    /**
     * Assigning null hides the spinner and clears the text, while an Error hides the spinner but
     * still shows its message.
     */
    var state: State? = null
        set(value) {
            field = value
            progressBar.visibility = if (value is State.Loading) View.VISIBLE else View.GONE
            textView.text = value?.message
        }

    /**
     * Children are added in this order, so the spinner sits above the text.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(progressBar)
        addView(textView)
    }
}

package com.simplecityapps.shuttle.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

// A seek bar laid out vertically; reports progress from 0 to 1.
class VerticalSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface VerticalSeekbarListener {
        fun onProgressChanged(progress: Float)
        fun onStopTrackingTouch(progress: Float)
    }

    var listener: VerticalSeekbarListener? = null

    /** 0 at the top, 1 at the bottom; setting it reports the change. */
    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate()
            listener?.onProgressChanged(field)
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // A drag moves the thumb to the touched height; lifting the finger ends the change.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        if (event.actionMasked != MotionEvent.ACTION_CANCEL) progress = event.y / height
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            listener?.onStopTrackingTouch(progress)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val x = width / 2f
        paint.color = Color.GRAY
        paint.strokeWidth = width / 8f
        canvas.drawLine(x, 0f, x, height.toFloat(), paint)
        paint.color = Color.rgb(0xFF, 0x40, 0x81)
        canvas.drawCircle(x, progress * height, width / 4f, paint)
    }
}

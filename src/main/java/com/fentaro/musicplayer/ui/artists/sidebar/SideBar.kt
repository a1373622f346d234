/*
 * A vertical index: draws the 26 letters in equal bands and maps each touch's height to a band. It
 * reports that letter while the finger moves and null when the touch ends.
 */
package com.fentaro.musicplayer.ui.artists.sidebar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A column of the letters A to Z; touching one reports it, to jump to the names with that letter,
 * and the end of the touch reports null.
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var onLetterSelected: ((Char?) -> Unit)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
        color = 0xFF888888.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        val step = height / LETTERS.size.toFloat()
        // Each letter's baseline is the bottom of its band. With a height of 520 the step is 20,
        // so A sits at 20 and Z at 520.
        LETTERS.forEachIndexed { i, letter -> canvas.drawText(letter.toString(), width / 2f, step * (i + 1), paint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With a height of 520, y = 130 gives 6.5, truncated to 6, which is G. Touches outside the
        // view clamp to A or Z.
        val index = (event.y / height * LETTERS.size).toInt().coerceIn(0, LETTERS.size - 1)
        val ended = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
        onLetterSelected?.invoke(if (ended) null else LETTERS[index])
        return true
    }

    companion object {
        val LETTERS = ('A'..'Z').toList()
    }
}

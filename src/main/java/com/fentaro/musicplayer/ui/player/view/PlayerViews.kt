/*
 * Views used by the player layouts. Two are plain subclasses that can be named in layout files;
 * the card consumes every touch made on it.
 */
package com.fentaro.musicplayer.ui.player.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewpager.widget.ViewPager

/** The player panel's root. */
class MousikiPlayerMotionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MotionLayout(context, attrs)

/** The player's song pages: one page for each song of the queue. */
class HorizontalMotionPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)

/** A card that keeps the touches made on it from reaching the views below. */
class PreventTouchCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CardView(context, attrs) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super still runs the card's own touch handling, but the event is always reported as
        // consumed, so views behind the card never receive it.
        super.onTouchEvent(event)
        return true
    }
}

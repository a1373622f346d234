/*
 * A full-size overlay that lock fills with the current time, date and song title, then shows.
 * Completing the slide hides it again and resets the slider for the next lock.
 */
package com.fentaro.musicplayer.ui.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.ncorti.slidetoact.SlideToActView
import unnamed.LockScreenBinding
import java.text.DateFormat
import java.util.Date

/**
 * A screen over the player that keeps stray touches away while the song plays: time, date, the
 * song's title and controls; sliding to unlock hides it.
 */
class LockScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding: LockScreenBinding = LockScreenBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Clickable, so touches on the overlay are consumed here instead of reaching the player
        // underneath.
        isClickable = true
        binding.slideToUnlock.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                isVisible = false
                // Puts the slider back at its start, ready for the next time the screen is locked.
                view.resetSlider()
            }
        }
    }

    fun lock(title: String?) {
        // Time and date are captured once at locking and are not updated while the overlay is
        // shown. They use the device's default locale: the time is short, the date in full.
        val now = Date()
        binding.timeText.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(now)
        binding.dateText.text = DateFormat.getDateInstance(DateFormat.FULL).format(now)
        binding.trackTitleText.text = title
        isVisible = true
    }
}

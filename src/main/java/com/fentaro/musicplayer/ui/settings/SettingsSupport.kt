package com.fentaro.musicplayer.ui.settings

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import stream.freemusicplayer.youtube.music.app.R
import unnamed.PlaybackController
import unnamed.TimerDialogBinding
import unnamed.bindClick

class SettingsViewModel : ViewModel()

/**
 * Chooses a number of minutes, 1 to [getMax].
 */
class SeekArc @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatSeekBar(context, attrs) {
    init {
        max = 120
    }

    val minutes: Int
        get() = maxOf(progress, 1)
}

/**
 * The sleep timer: playback pauses after the chosen minutes.
 */
class TimerDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_timer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TimerDialogBinding.bind(view)
        fun showValue() {
            binding.txtCurrentValue.text = getString(R.string.timer_minutes, binding.seekArc.minutes)
        }
        binding.seekArc.progress = 30
        showValue()
        binding.seekArc.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = showValue()
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        binding.setTimerButton.bindClick {
            PlaybackController.instance.scheduleTimer(binding.seekArc.minutes * 60)
            dismiss()
        }
    }
}

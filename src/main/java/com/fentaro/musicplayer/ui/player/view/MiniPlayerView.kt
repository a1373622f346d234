/*
 * Inflates the mini player layout into this frame and offers two setters that PlayerFragment
 * calls. showTrack switches between the song info and the empty text and sets the play/pause icon;
 * showProgress moves the progress bar.
 */
package com.fentaro.musicplayer.ui.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.mousiki.shared.domain.models.MusicTrack
import stream.freemusicplayer.youtube.music.app.R
import unnamed.MiniPlayerBinding

/**
 * The collapsed player: the current song's title and artist, its progress, play/pause and the
 * queue button; an empty text while there is no song.
 */
class MiniPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding: MiniPlayerBinding = MiniPlayerBinding.inflate(LayoutInflater.from(context), this)

    fun showTrack(track: MusicTrack?, playing: Boolean) {
        binding.trackInfoGroup.isVisible = track != null
        binding.txtEmpty.isVisible = track == null
        binding.txtTitle.text = track?.title
        binding.artistName.text = track?.artist
        binding.btnPlayPause.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play)
    }

    fun showProgress(positionMs: Long, durationMs: Long) {
        // Both values become whole seconds so max and progress share a unit. For example, 95000 ms
        // of 200000 ms gives 95 of 200; a zero duration gives a max of 0.
        binding.progressDuration.max = (durationMs / 1000).toInt()
        binding.progressDuration.progress = (positionMs / 1000).toInt()
    }
}

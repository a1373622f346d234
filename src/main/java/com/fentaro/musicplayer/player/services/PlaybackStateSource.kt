/*
 * Holds the latest playback state and position as LiveData: the playback service writes them and
 * screens observe them.
 */
package com.fentaro.musicplayer.player.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import unnamed.PlaybackState

/**
 * The player's state and position, as the playback service reports them.
 */
object PlaybackStateSource {
    /**
     * Exposes the object as a static field so Java callers can write PlaybackStateSource.instance.
     */
    @JvmField
    val instance = this

    /**
     * There is no initial value: value is null until the first update, so isPlaying() and
     * isBuffering() return false until then.
     */
    private val state = MutableLiveData<PlaybackState>()
    val playbackState: LiveData<PlaybackState> = state

    private val positionData = MutableLiveData(0L)
    /** The current track's elapsed time in milliseconds. */
    val position: LiveData<Long> = positionData

    val value: PlaybackState?
        get() = state.value

    fun isPlaying(): Boolean = value == PlaybackState.PLAYING

    fun isBuffering(): Boolean = value == PlaybackState.BUFFERING

    /**
     * Both setters use setValue, so they must run on the main thread.
     */
    fun update(newState: PlaybackState) {
        state.value = newState
    }

    fun updatePosition(positionMs: Long) {
        positionData.value = positionMs
    }
}

/*
 * Runs playback for the app. One player, held for the whole process, plays the controller's
 * current track, driven by commands sent as extras on start intents. Player state changes are
 * translated into PlaybackState values and pushed to PlaybackStateSource, and the end of a track
 * moves the controller to the next one. A sleep timer posted on the main thread pauses the player
 * after a given number of seconds.
 */
package com.fentaro.musicplayer.player.services

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.mousiki.shared.domain.models.MusicTrack
import unnamed.MediaDbSnapshot
import unnamed.PlaybackController
import unnamed.PlaybackState
import youtube.player.YouTubePlayer

/**
 * Plays the controller's current track on the player, on the commands the controller sends, and
 * reports the player's states to [PlaybackStateSource].
 */
class MusicPlayerService : Service(), YouTubePlayer.Listener {

    private val timerHandler = Handler(Looper.getMainLooper())
    private val sleepTimer = Runnable { player?.pause() }

    override fun onCreate() {
        super.onCreate()
        if (player == null) player = YouTubePlayer(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val player = player ?: return START_NOT_STICKY
        val track = PlaybackController.instance.value
        // Only the first matching extra is handled, in this order, so an intent carrying both play
        // and pause plays. Without a current track, play and prepare_cue do nothing.
        when {
            intent == null -> Unit
            intent.getBooleanExtra("play", false) -> track?.let { load(player, it) }
            intent.getBooleanExtra("prepare_cue", false) -> track?.let { player.cueVideo(it.id, it.duration) }
            intent.getBooleanExtra("pause", false) -> player.pause()
            intent.getBooleanExtra("resume", false) ->
                if (track != null && player.videoId != track.id) load(player, track) else player.play()
            intent.hasExtra("seek-to") -> player.seekTo(intent.getLongExtra("seek-to", 0))
            intent.hasExtra("schedule-timer") -> {
                // Only one sleep timer is pending at a time: a new schedule replaces the old one.
                // The extra is in seconds, so 600 posts a pause 600000 ms later, and 0 pauses on
                // the next pass of the main loop.
                timerHandler.removeCallbacks(sleepTimer)
                timerHandler.postDelayed(sleepTimer, intent.getIntExtra("schedule-timer", 0) * 1000L)
            }
        }
        return START_NOT_STICKY
    }

    /** Plays [track] from its start and records the play in the library's history. */
    private fun load(player: YouTubePlayer, track: MusicTrack) {
        player.loadVideo(track.id, track.duration)
        MediaDbSnapshot.instance.recordPlay(track)
    }

    override fun onStateChange(state: YouTubePlayer.State) {
        PlaybackStateSource.update(
            when (state) {
                YouTubePlayer.State.UNSTARTED -> PlaybackState.UNKNOWN
                YouTubePlayer.State.CUED -> PlaybackState.CUED
                YouTubePlayer.State.BUFFERING -> PlaybackState.BUFFERING
                YouTubePlayer.State.PLAYING -> PlaybackState.PLAYING
                YouTubePlayer.State.PAUSED -> PlaybackState.PAUSED
                YouTubePlayer.State.ENDED -> PlaybackState.ENDED
            }
        )
        // After ENDED is reported, the controller skips to the next track.
        if (state == YouTubePlayer.State.ENDED) PlaybackController.instance.skipToNext()
    }

    override fun onPosition(positionMs: Long) {
        PlaybackStateSource.updatePosition(positionMs)
    }

    companion object {
        /** One player for the process, whichever service instance drives it. */
        private var player: YouTubePlayer? = null
    }
}

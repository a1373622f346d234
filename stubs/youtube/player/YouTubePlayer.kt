// Stand-in for the YouTube player, the playback device these machines lack. It plays nothing:
// a loaded video "plays" by advancing its position on the main looper up to its duration, then
// reports ENDED. Pause, play and seek act on that position.
package youtube.player

import android.os.Handler
import android.os.Looper

class YouTubePlayer(private val listener: Listener) {

    enum class State { UNSTARTED, CUED, BUFFERING, PLAYING, PAUSED, ENDED }

    interface Listener {
        fun onStateChange(state: State)
        fun onPosition(positionMs: Long)
    }

    var videoId: String? = null
        private set
    var positionMs = 0L
        private set
    var state = State.UNSTARTED
        private set
    private var durationMs = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            positionMs = minOf(positionMs + TICK_MS, durationMs)
            listener.onPosition(positionMs)
            if (positionMs >= durationMs) setState(State.ENDED) else handler.postDelayed(this, TICK_MS)
        }
    }

    /**
     * The duration comes from the caller, whereas a real player learns it from the loaded video.
     */
    fun loadVideo(id: String, durationMs: Long) {
        cueVideo(id, durationMs)
        setState(State.BUFFERING)
        play()
    }

    fun cueVideo(id: String, durationMs: Long) {
        handler.removeCallbacks(tick)
        videoId = id
        this.durationMs = durationMs
        positionMs = 0
        listener.onPosition(0)
        setState(State.CUED)
    }

    fun play() {
        if (videoId == null || state == State.PLAYING) return
        if (positionMs >= durationMs) positionMs = 0
        setState(State.PLAYING)
        handler.postDelayed(tick, TICK_MS)
    }

    fun pause() {
        if (state != State.PLAYING) return
        handler.removeCallbacks(tick)
        setState(State.PAUSED)
    }

    fun seekTo(ms: Long) {
        positionMs = ms.coerceIn(0, durationMs)
        listener.onPosition(positionMs)
    }

    private fun setState(newState: State) {
        state = newState
        listener.onStateChange(newState)
    }

    companion object {
        const val TICK_MS = 1000L
    }
}

/*
 * Robolectric tests of PlaybackController on its own, using four 600 000 ms tracks and one other
 * track. setUp launches the app and starts a queue holding only the other track, so every test
 * begins with a current song that is not in tracks. play sets the mode before calling playQueue.
 * next and previous idle after each skip, so controller.value reads the song that actually became
 * current.
 */
package unnamed

import com.fentaro.musicplayer.AppHost
import com.fentaro.musicplayer.player.services.PlaybackStateSource
import com.mousiki.shared.domain.models.MusicTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    private val controller = PlaybackController.instance
    private val tracks = (1..4).map { MusicTrack("v$it", "Song $it", "Artist", "", 600_000) }
    private val other = MusicTrack("x", "Other", "Artist", "", 600_000)

    @Before
    fun setUp() {
        AppHost.startProviders()
        AppHost.launch()
        controller.startQueue(other, listOf(other))
        AppHost.idle()
    }

    private fun play(index: Int, mode: AppSettings.PlayMode) {
        AppSettings.setPlayMode(mode)
        controller.playQueue(tracks[index], tracks)
        AppHost.idle()
    }

    private fun next(): MusicTrack? = controller.skipToNext().let { AppHost.idle(); controller.value }
    private fun previous(): MusicTrack? = controller.skipToPrevious().let { AppHost.idle(); controller.value }

    @Test
    fun playModesDecideNextAndPrevious() {
        // SEQUENTIAL stops at both ends: next from the last track and previous from the first both
        // stay where they are.
        play(3, AppSettings.PlayMode.SEQUENTIAL)
        assertEquals(tracks[3], next())
        assertEquals(tracks[2], previous())
        play(0, AppSettings.PlayMode.SEQUENTIAL)
        assertEquals(tracks[0], previous())

        // REPEAT_ONE keeps the same track for both skips, while REPEAT_ALL wraps around, from 3 to
        // 0 and from 0 back to 3.
        play(1, AppSettings.PlayMode.REPEAT_ONE)
        assertEquals(tracks[1], next())
        assertEquals(tracks[1], previous())

        play(3, AppSettings.PlayMode.REPEAT_ALL)
        assertEquals(tracks[0], next())
        assertEquals(tracks[3], previous())

        play(2, AppSettings.PlayMode.SHUFFLE)
        // Twenty shuffle skips, none of which may land on the track that was current before it.
        repeat(20) {
            val current = controller.value
            assertNotEquals(current, next())
        }
    }

    @Test
    fun theStandInPlaysPausesSeeksAndMovesOnAtTheEnd() {
        AppSettings.setPlayMode(AppSettings.PlayMode.SEQUENTIAL)
        val short = listOf(MusicTrack("s1", "Short", "A", "", 3000), tracks[1])
        controller.playQueue(short[0], short)
        AppHost.idle()
        assertEquals(PlaybackState.PLAYING, PlaybackStateSource.value)

        controller.pause()
        AppHost.idle()
        assertEquals(PlaybackState.PAUSED, PlaybackStateSource.value)
        controller.seekTo(2000)
        AppHost.idle()
        assertEquals(2000L, PlaybackStateSource.position.value)
        controller.resume()
        AppHost.idle()
        assertEquals(PlaybackState.PLAYING, PlaybackStateSource.value)

        // Seeking to 2000 of a 3000 ms track leaves 1000 ms. One second of idle after resuming
        // therefore reaches the end, and playback moves on to tracks[1] and stays PLAYING.
        AppHost.idle(Duration.ofSeconds(1))
        assertEquals(tracks[1], controller.value)
        assertEquals(PlaybackState.PLAYING, PlaybackStateSource.value)
    }

    @Test
    fun sleepTimerPauses() {
        play(0, AppSettings.PlayMode.SEQUENTIAL)
        // The argument is in seconds: playback is still going after 4 s and paused after the
        // fifth.
        controller.scheduleTimer(5)
        AppHost.idle(Duration.ofSeconds(4))
        assertEquals(PlaybackState.PLAYING, PlaybackStateSource.value)
        AppHost.idle(Duration.ofSeconds(1))
        assertEquals(PlaybackState.PAUSED, PlaybackStateSource.value)
    }

    @Test
    fun queueChangesKeepTheCurrentTrackAndSurviveARestart() {
        play(1, AppSettings.PlayMode.SEQUENTIAL)
        // Inserts at index 2, right after the current track at 1. Moving index 2 to 4 then puts it
        // last, and removing tracks[3] leaves the current track in place.
        controller.addAfterCurrent(other)
        assertEquals(listOf(tracks[0], tracks[1], other, tracks[2], tracks[3]), controller.queue)
        controller.moveQueueItem(2, 4)
        assertEquals(listOf(tracks[0], tracks[1], tracks[2], tracks[3], other), controller.queue)
        controller.removeFromQueue(tracks[3])
        assertEquals(listOf(tracks[0], tracks[1], tracks[2], other), controller.queue)
        assertEquals(tracks[1], controller.value)

        // addAfterCurrent saved the queue; a restart prepares it again
        controller.removeFromQueue(tracks[0])
        // The restored queue still has the other track at index 2 and both removed tracks, so the
        // move and the removals were not saved. It comes back CUED, not playing.
        QueueRepository.instance.restore()
        AppHost.idle()
        assertEquals(listOf(tracks[0], tracks[1], other, tracks[2], tracks[3]), controller.queue)
        assertEquals(PlaybackState.CUED, PlaybackStateSource.value)
    }
}

/*
 * Robolectric tests of the mini player, the full player and the queue screen, run on a 411x891 dp
 * screen. Each test goes through playNewReleases, which launches the home screen, taps the first
 * card of home section 4 and hands the activity and the player's view binding to the test body.
 * The bodies tap views with performClick, let AppHost idle (sometimes for a set time), then check
 * the views, PlaybackController.instance and PlaybackStateSource. setUp must run first, so that
 * the providers are started and no song is current.
 */
package com.fentaro.musicplayer.ui.player

import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.AppHost
import com.fentaro.musicplayer.AppHost.homeSection
import com.fentaro.musicplayer.player.services.PlaybackStateSource
import com.fentaro.musicplayer.ui.MainActivity
import com.ncorti.slidetoact.SlideToActView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AppSettings
import unnamed.MediaDbSnapshot
import unnamed.MusicPlayerBinding
import unnamed.PlaybackController
import unnamed.PlaybackState
import unnamed.TrackOptionsSheet
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PlayerTest {
    @Before
    fun setUp() {
        AppHost.startProviders()
        // as in a new process: no song was set yet
        PlaybackController.instance.value = null
    }

    /**
     * A getter rather than a stored value, so every use reads PlaybackController.instance afresh.
     */
    private val controller get() = PlaybackController.instance

    /** Launches and plays the new releases from their first song; gives the player's views. */
    private fun playNewReleases(block: (MainActivity, MusicPlayerBinding) -> Unit) = AppHost.launchHome().onActivity { activity ->
        val player = MusicPlayerBinding.bind(activity.findViewById<View>(R.id.playerContainer).let { (it as android.view.ViewGroup).getChildAt(0) })
        // Checked before the tap, so the test shows that the tap made the player visible and no
        // earlier song did; setUp cleared the current song.
        assertEquals(View.GONE, player.root.visibility)
        (activity.homeSection(4) as RecyclerView).getChildAt(0).performClick()
        AppHost.idle()
        block(activity, player)
    }

    /**
     * Clicks, then lets AppHost idle for the given time. Steps such as opening or closing a panel
     * pass 400 ms so that the clock moves on before the checks.
     */
    private fun View.click(time: Duration = Duration.ZERO) {
        performClick()
        AppHost.idle(time)
    }

    @Test
    fun miniPlayerShowsTheSongAndExpandsToTheFullPlayer() {
        playNewReleases { activity, player ->
            val mini = player.miniPlayerView.binding
            assertEquals(View.VISIBLE, player.root.visibility)
            assertEquals("Northern Sky", mini.txtTitle.text)
            assertEquals("Aurora Lane", mini.artistName.text)
            // createdFromResId tells which drawable resource the button shows: pause while
            // playing, and play after the tap.
            assertEquals(R.drawable.ic_pause, shadowOf(mini.btnPlayPause.drawable).createdFromResId)
            mini.btnPlayPause.click()
            assertEquals(R.drawable.ic_play, shadowOf(mini.btnPlayPause.drawable).createdFromResId)
            assertEquals(View.GONE, player.root.findViewById<View>(R.id.fullPlayer).visibility)

            // The clock moves on 400 ms before the expanded state and the full player's texts are
            // checked.
            mini.miniPlayerContainer.click(Duration.ofMillis(400))
            assertTrue(activity.isPlayerExpanded())
            assertEquals(View.VISIBLE, player.root.findViewById<View>(R.id.fullPlayer).visibility)
            assertEquals("Northern Sky", player.titleText.text)
            // Durations are shown as mm:ss, so 03:34 is 3 * 60 + 34 = 214 seconds.
            assertEquals("03:34", player.durationText.text)

            player.closePanelButton.click(Duration.ofMillis(400))
            assertFalse(activity.isPlayerExpanded())
            assertEquals(View.VISIBLE, player.miniPlayerView.visibility)
        }
    }

    @Test
    fun fullPlayerControlsDriveThePlayback() {
        playNewReleases { activity, player ->
            activity.expandPlayer()
            AppHost.idle(Duration.ofMillis(400))
            player.playPauseButton.click()
            // Each tap on the full player's play/pause button flips PlaybackStateSource between
            // PAUSED and PLAYING.
            assertEquals(PlaybackState.PAUSED, PlaybackStateSource.value)
            player.playPauseButton.click()
            assertEquals(PlaybackState.PLAYING, PlaybackStateSource.value)
            player.playNextButton.click()
            assertEquals("Paper Love", player.titleText.text)
            // Next moves both the title and the pager, and pager page 1 is the second song of the
            // queue.
            assertEquals(1, player.pager.currentItem)
            player.playPreviousButton.click()
            assertEquals("vAurora01", controller.value!!.id)

            // The seek is sent by calling the listener's onStopTrackingTouch, as a lifted finger
            // would. Progress 100 then reads 01:40, so progress counts seconds: 100 s is 1 min 40
            // s.
            player.seekBar.progress = 100
            shadowOf(player.seekBar).onSeekBarChangeListener.onStopTrackingTouch(player.seekBar)
            AppHost.idle()
            assertEquals("01:40", player.elapsedTimeText.text)

            // The order in which the button cycles. Because the fourth tap gives SEQUENTIAL, four
            // taps bring the mode back to where it started. Each mode's description is the
            // play_modes entry at its ordinal.
            val modes = listOf(AppSettings.PlayMode.REPEAT_ONE, AppSettings.PlayMode.REPEAT_ALL, AppSettings.PlayMode.SHUFFLE, AppSettings.PlayMode.SEQUENTIAL)
            for (mode in modes) {
                player.playOptionButton.click()
                assertEquals(mode, AppSettings.getPlayMode())
                assertEquals(activity.resources.getStringArray(R.array.play_modes)[mode.ordinal], player.playOptionButton.contentDescription)
            }

            player.addFavButton.click()
            // The favourite button toggles the stored flag for the current song's id, on and then
            // off again.
            assertTrue(MediaDbSnapshot.instance.isFavorite("vAurora01"))
            player.addFavButton.click()
            assertFalse(MediaDbSnapshot.instance.isFavorite("vAurora01"))

            // After 50 ms the lock view must be visible and exactly as tall as the player root, so
            // it covers the whole player.
            player.lockScreenButton.click(Duration.ofMillis(50))
            assertEquals(View.VISIBLE, player.lockScreenView.visibility)
            assertEquals(player.root.height, player.lockScreenView.height)
            // a tap where the player's next button lies does not reach it
            val at = IntArray(2).also(player.playNextButton::getLocationInWindow).map { it + 10f }
            // The point lies 10 px inside the next button's window position. DOWN then UP through
            // the decor view make a full tap, and the current id must stay the same afterwards.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0))
            }
            AppHost.idle()
            assertEquals("vAurora01", controller.value!!.id)
            assertEquals("Northern Sky", player.lockScreenView.binding.trackTitleText.text)
            // The lock view has its own next button, and that one does move playback on, from the
            // first song to the second.
            player.lockScreenView.binding.playNextButton.click()
            assertEquals("vAurora03", controller.value!!.id)
            val slider = player.lockScreenView.binding.slideToUnlock
            // The slide listener is called directly instead of dragging the slider; completing the
            // slide hides the lock view.
            slider.onSlideCompleteListener!!.onSlideComplete(slider)
            assertEquals(View.GONE, player.lockScreenView.visibility)

            player.trackOptionsButton.click()
            // The options sheet is a child of the fragment in playerContainer, and single() fails
            // unless exactly one exists. It names the current song, which is the second one after
            // the lock screen's next.
            val sheet = activity.supportFragmentManager.findFragmentById(R.id.playerContainer)!!.childFragmentManager
                .fragments.filterIsInstance<TrackOptionsSheet>().single()
            assertEquals("Paper Love", sheet.requireView().findViewById<TextView>(R.id.txtTrackTitle).text)
        }
    }

    @Test
    fun queueScreenPlaysMovesAndRemovesOnlyComingSongs() {
        playNewReleases { activity, player ->
            player.miniPlayerView.binding.btnShowQueue.click(Duration.ofMillis(400))
            // The queue opens from the mini player's queue button into queueFragmentContainer. The
            // list is read only after all 7 new-release songs are bound.
            val queue = activity.supportFragmentManager.findFragmentById(R.id.queueFragmentContainer) as QueueFragment
            val list = queue.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            AppHost.idleUntil { list.adapter!!.itemCount == 7 }
            fun holder(i: Int) = list.findViewHolderForAdapterPosition(i)!!
            fun ids() = controller.queue.map { it.id }
            // Row 0, the current song, is drawn in bold.
            assertEquals(Typeface.BOLD, holder(0).itemView.findViewById<TextView>(R.id.txtTitle).typeface.style)

            // Moving and swiping the current song's row change nothing. The queue still starts
            // with the same four songs, and the full list of 7 below shows that nothing was
            // removed.
            queue.touchCallback.onMove(list, holder(0), holder(3))
            queue.touchCallback.onSwiped(holder(0), 0)
            AppHost.idle()
            assertEquals(listOf("vAurora01", "vAurora03", "vNorth01", "vKairo01"), ids().take(4))
            // the current song's row can't be swiped away; the others can
            assertEquals(0, queue.touchCallback.getSwipeDirs(list, holder(0)))
            assertTrue(queue.touchCallback.getSwipeDirs(list, holder(1)) != 0)

            // a drag over two rows: the song lands where it is dropped
            val dragged = holder(3)
            // Dragging row 3 over rows 4 and 5 takes two onMove calls with the same holder, each
            // followed by idling. The dragged song ends at index 5, and the two songs it passed
            // move up to 3 and 4.
            for (target in 4..5) {
                queue.touchCallback.onMove(list, dragged, holder(target))
                AppHost.idle()
            }
            assertEquals(listOf("vAurora01", "vAurora03", "vNorth01", "vMira04", "vRio02", "vKairo01", "vRio04"), ids())

            // Moving index 1 to 3 shifts the songs at 2 and 3 up by one, so position 2 then holds
            // the song that was at 3 before the move. The swipe removes that song, and the moved
            // one ends at index 2 of the six.
            queue.touchCallback.onMove(list, holder(1), holder(3))
            queue.touchCallback.onSwiped(holder(2), 0)
            AppHost.idle()
            assertEquals(listOf("vAurora01", "vNorth01", "vAurora03", "vRio02", "vKairo01", "vRio04"), ids())
            assertEquals(6, list.adapter!!.itemCount)

            // Tapping a row plays it; row 0, which now comes before the current song, is drawn at
            // half alpha.
            holder(2).itemView.click()
            assertEquals("vAurora03", controller.value!!.id)
            assertEquals(0.5f, holder(0).itemView.alpha)

            // play next from a row's options shows at once after the current song
            holder(5).itemView.findViewById<View>(R.id.btnMore).click()
            // This sheet is a child of the queue fragment. Its add action puts the song of row 5
            // right after the current song at index 2, so row 3 shows it and the count grows back
            // to 7.
            queue.childFragmentManager.fragments.filterIsInstance<TrackOptionsSheet>().single()
                .requireView().findViewById<View>(R.id.viewAddToQuee).click()
            AppHost.idleUntil { list.adapter!!.itemCount == 7 }
            assertEquals("First Love Again", holder(3).itemView.findViewById<TextView>(R.id.txtTitle).text)

            // Closing the queue returns to the expanded player, not to the mini player.
            queue.requireView().findViewById<View>(R.id.btnClose).click(Duration.ofMillis(400))
            assertTrue(activity.isPlayerExpanded())
        }
    }
}

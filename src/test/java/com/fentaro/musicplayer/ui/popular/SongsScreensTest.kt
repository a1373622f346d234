/*
 * Robolectric tests of the song-list screens reached from the home sections: new releases, a chart
 * playlist, an artist's songs and the artists list. openFromHome launches the app, taps a card or
 * a view inside it, idles, and runs the body. songs then waits on the current screen's recycler
 * until it holds the expected count. Assertions read the nav destination, the screen texts, the
 * header image from currentImage, and PlaybackController.instance.
 */
package com.fentaro.musicplayer.ui.popular

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.AppHost
import com.fentaro.musicplayer.AppHost.currentScreen
import com.fentaro.musicplayer.AppHost.homeSection
import com.fentaro.musicplayer.AppHost.toolbar
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.ui.common.songs.AppImage
import com.fentaro.musicplayer.ui.common.songs.SongsArgumentKeys
import com.fentaro.musicplayer.ui.common.songs.currentImage
import com.fentaro.musicplayer.utils.AutoRefreshRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AppSettings
import unnamed.PlaybackController

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SongsScreensTest {
    @Before
    fun setUp() = AppHost.startProviders()

    /** Launches, waits for the home sections, and taps the view [viewId] (0: the card itself) of the home section at [position]. */
    private fun openFromHome(position: Int, viewId: Int, inner: Boolean = false, block: (MainActivity) -> Unit) {
        AppHost.launchHome().onActivity { activity ->
            val item = activity.homeSection(position)
            // With inner, the card is either the section's own RecyclerView or one inside it with
            // id recyclerView, and its first child is taken. A viewId of 0 then clicks that child
            // itself.
            val target = if (inner) (item as? RecyclerView ?: item.findViewById(R.id.recyclerView)).getChildAt(0) else item
            (if (viewId == 0) target else target.findViewById<View>(viewId)).performClick()
            AppHost.idle()
            block(activity)
        }
    }

    private fun MainActivity.songs(count: Int): AutoRefreshRecyclerView {
        val list = currentScreen().requireView().findViewById<AutoRefreshRecyclerView>(R.id.recyclerView)
        // Waits until the adapter reports exactly count items, so a list that stops at any other
        // count is never returned.
        AppHost.idleUntil { list.adapter!!.itemCount == count }
        return list
    }

    @Test
    fun newReleasesShowTheirSongsAndPlayOneOrAll() {
        openFromHome(3, R.id.showAll) { activity ->
            assertEquals(R.id.newReleaseFragment, activity.navController.currentDestination?.id)
            val list = activity.songs(7)
            val screen = activity.currentScreen() as PopularSongsFragment
            val view = screen.requireView()
            assertEquals("7 songs", view.findViewById<TextView>(R.id.txtNumberOfSongs).text.toString())
            assertEquals(activity.getString(R.string.title_new_release), view.findViewById<TextView>(R.id.txtScreenTitle).text)
            // The header image is the first song's thumbnail. The part of its URL after /vi/ is
            // the video id plus /hq.jpg, the form the catalogue server builds.
            assertEquals((screen.currentImage() as AppImage.AppImageUrl).url.substringAfterLast("/vi/"), "vAurora01/hq.jpg")

            // Play all starts from the first song and queues all 7 songs.
            view.findViewById<View>(R.id.btnPlayAll).performClick()
            AppHost.idle()
            assertEquals("vAurora01", PlaybackController.instance.value!!.id)
            assertEquals(7, PlaybackController.instance.queue.size)

            // Tapping row 2 plays the third song of the list, not the first.
            list.getChildAt(2).performClick()
            AppHost.idle()
            assertEquals("vNorth01", PlaybackController.instance.value!!.id)
        }
    }

    @Test
    fun aFailedReadShowsTheErrorAndATapReloads() {
        // Both service URLs point at port 1 on loopback, where the test expects nothing to answer,
        // so the playlist read fails.
        AppSettings.setServiceUrls("http://localhost:1/youtube/v3/", "http://localhost:1/complete/search")
        openFromHome(0, R.id.cardView, inner = true) { activity ->
            val screen = activity.currentScreen() as SongsArgumentKeys<*>
            val list = screen.requireView().findViewById<AutoRefreshRecyclerView>(R.id.recyclerView)
            AppHost.idleUntil { list.errorMessage != null }
            assertEquals(activity.getString(R.string.load_error), list.errorMessage)
            // When loading fails, the header falls back to the named image chart_global instead of
            // a URL.
            assertEquals(AppImage.AppImageName("chart_global"), screen.currentImage())

            // After AppHost.useCatalogue, a single ACTION_UP on the list is enough to reload. The
            // list fills with 5 songs and the error message is cleared.
            AppHost.useCatalogue()
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
            activity.songs(5)
            assertNull(list.errorMessage)
            assertEquals("Top 50 Global", screen.requireView().findViewById<TextView>(R.id.txtPlaylistName).text)
        }
    }

    @Test
    fun artistCardShowsTheChannelSongs() {
        // With viewId 0 and inner, the first card of section 2 is clicked itself.
        openFromHome(2, 0, inner = true) { activity ->
            assertEquals(R.id.artistSongsFragment, activity.navController.currentDestination?.id)
            activity.songs(4)
            assertEquals("Aurora Lane", activity.currentScreen().requireView().findViewById<TextView>(R.id.txtScreenTitle).text)
        }
    }

    @Test
    fun artistsListFiltersByTheSearchTextShowsTheTouchedLetterAndOpensAnArtist() {
        openFromHome(1, R.id.showAll) { activity ->
            assertEquals(R.id.artistsFragment, activity.navController.currentDestination?.id)
            assertEquals(activity.getString(R.string.home_artists) to true, activity.toolbar())
            val view = activity.currentScreen().requireView()
            val list = view.findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(3, list.adapter!!.itemCount)
            val sideBar = view.findViewById<View>(R.id.sideBar)
            val letter = view.findViewById<TextView>(R.id.txtDialog)
            // 3.5/26 of the side bar's height is the middle of the fourth of 26 equal bands, where
            // the test expects the letter D. On a 2600 px bar that is y = 350.
            val y = sideBar.height * 3.5f / 26
            sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, y, 0))
            assertEquals("D" to View.VISIBLE, letter.text.toString() to letter.visibility)
            // Lifting the finger hides the letter bubble again.
            sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, y, 0))
            assertEquals(View.GONE, letter.visibility)
            // Typing kai leaves one of the three artists, and its row opens that artist's 4 songs.
            view.findViewById<EditText>(R.id.editSearch).setText("kai")
            AppHost.idle()
            assertEquals(1, list.adapter!!.itemCount)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            AppHost.idle()
            assertEquals(R.id.artistSongsFragment, activity.navController.currentDestination?.id)
            assertNotNull(activity.songs(4))
        }
    }
}

/*
 * Checks the home screen after launchHome has waited for all ten sections. As the list scrolls
 * past the chart header, the status bar fades in and the action bar appears. Cards in sections 0,
 * 6 and 7 open the playlist screen with their arguments. Section 5's show-all opens genres. A
 * new-release card in section 4 plays with its whole section as the queue.
 */
package com.fentaro.musicplayer.ui.home

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.AppHost
import com.fentaro.musicplayer.AppHost.homeSection
import com.fentaro.musicplayer.AppHost.launchHome
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.ui.common.songs.AppImage
import com.fentaro.musicplayer.ui.common.songs.SongsArgumentKeys
import com.fentaro.musicplayer.ui.playlist.songs.PlaylistSongsFragment
import com.mousiki.shared.data.models.Artist
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stream.freemusicplayer.youtube.music.app.R
import unnamed.PlaybackController

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {
    @Before
    fun setUp() = AppHost.startProviders()

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun statusBarFadesAsTheChartHeaderScrollsAway() {
        launchHome().onActivity { activity ->
            val list = activity.list()
            // Before any scroll the status bar is transparent and the action bar hidden.
            assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
            assertFalse(activity.supportActionBar!!.isShowing)

            val chartHeight = activity.resources.getDimensionPixelSize(R.dimen.home_chart_height)
            // Half the chart height sits between the two ends, so alpha must be neither 0 nor 255.
            list.scrollBy(0, chartHeight / 2)
            AppHost.idle()
            val alpha = Color.alpha(activity.window.statusBarColor)
            assertTrue("partly opaque: $alpha", alpha in 1..254)
            assertTrue(activity.supportActionBar!!.isShowing)

            // A further full chart height puts the list past the header, so the bar is fully
            // white.
            list.scrollBy(0, chartHeight)
            AppHost.idle()
            assertEquals(Color.WHITE, activity.window.statusBarColor)
        }
    }

    @Test
    fun cardsOpenTheirPlaylistWithItsArguments() {
        launchHome().onActivity { activity ->
            fun clickIn(section: Int, cardId: Int) {
                // Pops back to home, keeping home itself, so each click starts from the home list.
                activity.navController.popBackStack(R.id.homeFragment, false)
                AppHost.idle()
                // A section's item view is either the inner list itself or holds one under
                // recyclerView.
                val inner = activity.homeSection(section).let {
                    it as? RecyclerView ?: it.findViewById(R.id.recyclerView)
                }
                inner.getChildAt(0).findViewById<View>(cardId).performClick()
                AppHost.idle()
            }
            // Each entry gives the section position and card id, then the expected playlist id,
            // title and image.
            val expected = listOf(
                Triple(0, R.id.cardView, Triple("PLchartGlobal", "Top 50 Global", AppImage.AppImageName("chart_global"))),
                Triple(6, R.id.cardView, Triple("PLgenrePop", "Pop", AppImage.AppImageName("genre_pop"))),
                Triple(7, R.id.cardView, Triple("PLmorningAcoustic", "Morning Acoustic",
                    AppImage.AppImageUrl("android.resource://stream.freemusicplayer.youtube.music.app/drawable/playlist_placeholder"))),
            )
            for ((section, card, args) in expected) {
                clickIn(section, card)
                val entry = activity.navController.currentBackStackEntry!!
                assertEquals(R.id.playlistVideosFragment, entry.destination.id)
                val bundle = entry.arguments!!
                assertEquals(args.first, bundle.getString(PlaylistSongsFragment.ARG_PLAYLIST_ID))
                // The Artist argument is expected to carry the title, "US" and the playlist id.
                assertEquals(Artist(args.second, "US", args.first), bundle.getParcelable<Artist>("artist"))
                assertEquals(args.third, bundle.getParcelable<AppImage>(SongsArgumentKeys.APP_IMAGE))
            }
        }
    }

    @Test
    fun genresHeaderOpensTheGenresScreen() {
        launchHome().onActivity { activity ->
            activity.homeSection(5).findViewById<View>(R.id.showAll).performClick()
            AppHost.idle()
            assertEquals(R.id.genresFragment, activity.navController.currentDestination?.id)
        }
    }

    @Test
    fun newReleaseCardPlaysWithinItsSectionAndIsMarked() {
        launchHome().onActivity { activity ->
            val section = activity.homeSection(4) as RecyclerView
            assertEquals(7, section.adapter!!.itemCount)
            section.getChildAt(1).performClick()
            // Advances the clock a further 100 ms so delayed playback work runs.
            AppHost.idle(Duration.ofMillis(100))
            val controller = PlaybackController.instance
            // Child 1 is vAurora03, and all 7 songs of the section become the queue.
            assertEquals("vAurora03", controller.value!!.id)
            assertEquals(7, controller.queue.size)
            // Looked up again after idling, since the section may have rebound. The playing song's
            // title is bold.
            val title = (activity.homeSection(4) as RecyclerView)
                .getChildAt(1).findViewById<TextView>(R.id.txtTitle)
            assertEquals(Typeface.BOLD, title.typeface?.style)
        }
    }
}

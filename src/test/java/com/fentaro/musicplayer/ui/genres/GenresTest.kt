/*
 * Covers three things: the genres screen reached from home, GenreAdapter binding a colour it
 * cannot parse, and the search tab's genre list. On the genres screen, section headers span both
 * grid columns and genre cards take one. Tapping a card opens the playlist screen with that
 * genre's playlist id.
 */
package com.fentaro.musicplayer.ui.genres

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fentaro.musicplayer.AppHost
import com.fentaro.musicplayer.AppHost.toolbar
import com.fentaro.musicplayer.ui.playlist.songs.PlaylistSongsFragment
import com.fentaro.musicplayer.ui.searchyoutube.GenreAdapter
import com.google.android.material.button.MaterialButton
import com.mousiki.shared.domain.models.GenreMusic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import stream.freemusicplayer.youtube.music.app.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GenresTest {
    @Before
    fun setUp() = AppHost.startProviders()

    @Test
    fun genresScreenListsSectionsWithWideHeadersAndOpensAGenre() {
        AppHost.launch().onActivity { activity ->
            activity.navController.navigate(R.id.action_homeFragment_to_genresFragment)
            AppHost.idle()
            // The genres title paired with true: the toolbar is showing, with the up arrow.
            assertEquals(activity.getString(R.string.genres) to true, activity.toolbar())
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            // Each position is scrolled to and laid out before reading, since positions off screen
            // have no view holder.
            val titles = (0 until list.adapter!!.itemCount).map { position ->
                list.scrollToPosition(position)
                AppHost.idle()
                list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.txtTitle).text.toString()
            }
            assertEquals(listOf("Music", "Pop", "Rock", "Hip Hop", "Jazz", "Mood", "Chill", "Party", "Focus"), titles)
            val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
            // Positions 0 and 5, Music and Mood, span both columns as headers. Positions 1 to 4
            // and 6 are single-column cards.
            assertEquals(listOf(2, 1, 1, 1, 1, 2, 1), (0..6).map { spans.getSpanSize(it) })

            list.scrollToPosition(6)
            AppHost.idle()
            // Position 6 is Chill, under Mood, and its card opens the playlist PLmoodChill.
            list.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
            AppHost.idle()
            val entry = activity.navController.currentBackStackEntry!!
            assertEquals(R.id.playlistVideosFragment, entry.destination.id)
            // The playlist screen hides the toolbar, so toolbar() gives null.
            assertNull(activity.toolbar())
            assertEquals("PLmoodChill", entry.arguments!!.getString(PlaylistSongsFragment.ARG_PLAYLIST_ID))
        }
    }

    @Test
    fun genreWithUnreadableColourIsReportedAndStillBinds() {
        // Creates and binds a holder directly against a bare FrameLayout, with no activity.
        val adapter = GenreAdapter()
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val holder = adapter.createViewHolder(parent)
        // G is not a hex digit, so parsing #GG0000 fails. The title must still bind, and an
        // IllegalArgumentException must be logged.
        val genre = GenreMusic("Blues", "genre_jazz", "PLblues", "#GG0000", false)
        adapter.bindViewHolder(listOf(genre), 0, holder)
        assertEquals("Blues", holder.itemView.findViewById<TextView>(R.id.txtTitle).text.toString())
        // ShadowLog captures Log calls, so this finds an exception that was logged rather than
        // thrown.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").any { it.throwable is IllegalArgumentException })
    }

    @Test
    fun searchTabListsTheGenres() {
        AppHost.launch().onActivity { activity ->
            activity.findViewById<android.view.View>(R.id.mainSearchFragment).performClick()
            AppHost.idle()
            assertEquals(R.id.mainSearchFragment, activity.navController.currentDestination?.id)
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            // The search tab's list has seven rows.
            assertEquals(7, list.adapter!!.itemCount)
            assertTrue(activity.findViewById<android.view.View>(R.id.btnStartSearch) is MaterialButton)
        }
    }
}

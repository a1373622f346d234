/*
 * Drives the library flows through the UI. Playing and favouriting new-release songs on home fills
 * the library sections. A custom playlist is created, filled, emptied and deleted. The options
 * sheet queues, favourites and shares a song and shows its ad slot. Home section 4 supplies the
 * songs, and row() reads the current screen's list by adapter position. openOptions clicks a row's
 * more button and takes the newest TrackOptionsSheet among the owner's child fragments. Library
 * writes can finish off the main thread, so the tests wait on MediaDbSnapshot through
 * AppHost.idleUntil.
 */
package com.fentaro.musicplayer.ui.library

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.AppHost
import com.fentaro.musicplayer.AppHost.currentScreen
import com.fentaro.musicplayer.AppHost.toolbar
import com.fentaro.musicplayer.AppHost.homeSection
import com.fentaro.musicplayer.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stream.freemusicplayer.youtube.music.app.R
import unnamed.MediaDbSnapshot
import unnamed.PlaybackController
import unnamed.TrackOptionsSheet

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LibraryTest {
    @Before
    fun setUp() = AppHost.startProviders()

    /**
     * Waits for all ten home sections before running the block on the activity.
     */
    private fun launchHome(block: (MainActivity) -> Unit) = AppHost.launchHome().onActivity(block)

    /** The new-release songs on home (section 4). */
    private fun MainActivity.newReleases() = homeSection(4) as RecyclerView

    /**
     * Selects a bottom navigation tab, then idles so the navigation commits.
     */
    private fun MainActivity.tab(id: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = id
        AppHost.idle()
    }

    /** The item view of the current screen's list at [position]. */
    private fun MainActivity.row(position: Int): View {
        // The list of whichever screen the navigation host shows now.
        val list = currentScreen().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls and idles so the row at that position is laid out and has a view holder.
        list.scrollToPosition(position)
        AppHost.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.titles(): List<String> {
        // Takes either a list itself or a row holding one. Only laid-out children are read, in
        // child order.
        val list = this as? RecyclerView ?: findViewById(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtTitle).text.toString() }
    }

    /** Opens the options of a song row and gives the sheet. */
    private fun openOptions(owner: Fragment, songRow: View): TrackOptionsSheet {
        songRow.findViewById<View>(R.id.btnMore).performClick()
        AppHost.idle()
        // If several sheets are present, the one added last is taken.
        return owner.childFragmentManager.fragments.filterIsInstance<TrackOptionsSheet>().last()
    }

    @Test
    fun playsAndFavouritesFillTheLibrarySections() {
        launchHome { activity ->
            val songs = activity.newReleases()
            // Plays song 0, then 1, then 0 again.
            listOf(0, 1, 0).forEach {
                songs.getChildAt(it).performClick()
                AppHost.idle()
            }
            val sheet = openOptions(activity.currentScreen(), songs.getChildAt(2))
            // While the song is not a favourite, the label reads btn_favorite.
            assertEquals(activity.getString(R.string.btn_favorite), sheet.requireView().findViewById<TextView>(R.id.favLabel).text)
            sheet.requireView().findViewById<View>(R.id.favController).performClick()
            // The favourite is written asynchronously, so the test waits on the snapshot rather
            // than idling once.
            AppHost.idleUntil { MediaDbSnapshot.instance.isFavorite("vNorth01") }

            activity.tab(R.id.libraryFragment)
            // Rows 2 and 6 list two titles after three plays, so the repeated song appears once.
            assertEquals(listOf("Northern Sky", "Paper Love"), activity.row(2).titles())
            // Row 4 holds the single favourite.
            assertEquals(listOf("Electric Love"), activity.row(4).titles())
            assertEquals(listOf("Northern Sky", "Paper Love"), activity.row(6).titles())

            // Row 3 opens the favourites screen.
            activity.row(3).performClick()
            AppHost.idle()
            assertEquals(R.id.favouriteSongsFragment, activity.navController.currentDestination?.id)
            assertEquals(activity.getString(R.string.favourites) to true, activity.toolbar())
            val favourites = activity.currentScreen().requireView().findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(listOf("Electric Love"), favourites.titles())
            favourites.getChildAt(0).performClick()
            AppHost.idle()
            // Playing from favourites starts vNorth01, the song favourited above.
            assertEquals("vNorth01", PlaybackController.instance.value!!.id)
        }
    }

    @Test
    fun customPlaylistIsCreatedFilledEmptiedAndDeleted() {
        launchHome { activity ->
            activity.tab(R.id.libraryFragment)
            // A lambda, so each use reads row 8 again after navigation has rebuilt the library
            // list.
            val playlists = { activity.row(8).findViewById<RecyclerView>(R.id.recyclerView) }
            // Card 1 is the favourites playlist. It opens the favourites screen with its txtError
            // view shown.
            playlists().getChildAt(1).findViewById<View>(R.id.cardView).performClick()
            AppHost.idle()
            assertEquals(R.id.favouriteSongsFragment, activity.navController.currentDestination?.id)
            assertEquals(View.VISIBLE, activity.currentScreen().requireView().findViewById<View>(R.id.txtError).visibility)
            activity.navController.navigateUp()
            AppHost.idle()

            // Child 0 is the create-playlist entry.
            playlists().getChildAt(0).performClick()
            AppHost.idle()
            assertEquals(activity.getString(R.string.create_playlist) to true, activity.toolbar())
            val form = activity.currentScreen().requireView()
            // Tapping create with an empty name sets an error on the field.
            form.findViewById<View>(R.id.btnCreate).performClick()
            assertNotNull(form.findViewById<EditText>(R.id.editPlaylistName).error)
            form.findViewById<EditText>(R.id.editPlaylistName).setText("Favourite")
            form.findViewById<View>(R.id.btnCreate).performClick()
            AppHost.idle()
            assertEquals(R.id.libraryFragment, activity.navController.currentDestination?.id)
            // Two entries before creation, three after, the new playlist being third.
            assertEquals(3, playlists().adapter!!.itemCount)

            activity.tab(R.id.homeFragment)
            val sheet = openOptions(activity.currentScreen(), activity.newReleases().getChildAt(0))
            // Opened from home, the sheet hides the remove-from-current-playlist entry.
            assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.viewRemoveFromCurrentPlaylist).visibility)
            sheet.requireView().findViewById<View>(R.id.viewAddToPlaylist).performClick()
            AppHost.idle()
            assertEquals(R.id.addTrackToPlaylistFragment, activity.navController.currentDestination?.id)
            assertEquals(activity.getString(R.string.add_to_playlist) to true, activity.toolbar())
            // Picking row 0 adds the song and returns to home.
            activity.row(0).performClick()
            AppHost.idle()
            assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)

            activity.tab(R.id.libraryFragment)
            // Child 2 is the newly created playlist.
            playlists().getChildAt(2).findViewById<View>(R.id.cardView).performClick()
            AppHost.idle()
            assertEquals(R.id.playlistVideosFragment, activity.navController.currentDestination?.id)
            val screen = activity.currentScreen()
            val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // Its songs load asynchronously, so the test waits for the one song added.
            AppHost.idleUntil { list.adapter!!.itemCount == 1 }
            assertEquals("Favourite", screen.requireView().findViewById<TextView>(R.id.txtPlaylistName).text)
            val inPlaylist = openOptions(screen, list.getChildAt(0)).requireView()
            // Inside its own playlist, the sheet hides add-to-playlist and offers removal instead.
            assertEquals(View.GONE, inPlaylist.findViewById<View>(R.id.viewAddToPlaylist).visibility)
            inPlaylist.findViewById<View>(R.id.viewRemoveFromCurrentPlaylist).performClick()
            // Waits until the removal empties the list.
            AppHost.idleUntil { list.adapter!!.itemCount == 0 }

            activity.navController.navigateUp()
            AppHost.idle()
            // only the favourites playlist has no options, not one that the user named so
            assertEquals(listOf(View.GONE, View.VISIBLE), (1..2).map { playlists().getChildAt(it).findViewById<View>(R.id.btnMoreOptions).visibility })
            // The first item of the popup menu deletes the playlist.
            playlists().getChildAt(2).findViewById<View>(R.id.btnMoreOptions).performClick()
            AppHost.idle()
            // Robolectric records the latest popup window, and its content view is the menu's
            // ListView.
            val menu = shadowOf(activity.application).latestPopupWindow.contentView as ListView
            menu.performItemClick(null, 0, 0)
            AppHost.idle()
            assertEquals(2, playlists().adapter!!.itemCount)
            // Checks the stored playlists as well as the adapter.
            assertFalse(MediaDbSnapshot.instance.playlists().any { it.title == "Favourite" })
        }
    }

    @Test
    fun optionsQueueFavouriteShareAndShowTheAdSlot() {
        launchHome { activity ->
            val songs = activity.newReleases()
            // Plays child 0 first, so its sheet is for the current song.
            songs.getChildAt(0).performClick()
            AppHost.idle()
            val current = openOptions(activity.currentScreen(), songs.getChildAt(0)).requireView()
            // For the song now playing, the queue entry and the ad slot are both hidden.
            assertEquals(View.GONE, current.findViewById<View>(R.id.viewAddToQuee).visibility)
            assertEquals(View.GONE, current.findViewById<View>(R.id.adView).visibility)

            // the ad loaded for the first sheet shows on the next one
            val other = openOptions(activity.currentScreen(), songs.getChildAt(5)).requireView()
            assertEquals("Ad", other.findViewById<TextView>(R.id.ad_headline).text)
            assertEquals(View.VISIBLE, other.findViewById<View>(R.id.adView).visibility)
            // Child 5 is vRio02. Queueing places it right after the playing vAurora01.
            other.findViewById<View>(R.id.viewAddToQuee).performClick()
            AppHost.idle()
            assertEquals(listOf("vAurora01", "vRio02"), PlaybackController.instance.queue.take(2).map { it.id })

            // Each call opens a new sheet, returns the label it showed, then taps the favourite
            // control.
            fun favourite() = openOptions(activity.currentScreen(), songs.getChildAt(5)).requireView().let { sheet ->
                sheet.findViewById<TextView>(R.id.favLabel).text.toString().also { sheet.findViewById<View>(R.id.favController).performClick() }
            }
            // The label reads btn_favorite first. After the favourite is stored it reads the
            // favourites string, and that second tap removes the favourite.
            assertEquals(activity.getString(R.string.btn_favorite), favourite())
            AppHost.idleUntil { MediaDbSnapshot.instance.isFavorite("vRio02") }
            assertEquals(activity.getString(R.string.favourites), favourite())
            AppHost.idleUntil { !MediaDbSnapshot.instance.isFavorite("vRio02") }
            assertFalse(MediaDbSnapshot.instance.isFavorite("vRio02"))

            openOptions(activity.currentScreen(), songs.getChildAt(5)).requireView().findViewById<View>(R.id.shareVia).performClick()
            // Sharing starts a chooser, and its EXTRA_INTENT holds the share intent whose text is
            // the title and watch link.
            val shared = shadowOf(activity.application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("Carnival Love https://www.youtube.com/watch?v=vRio02", shared.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}

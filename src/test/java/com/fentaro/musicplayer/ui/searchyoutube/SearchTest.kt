/*
 * Robolectric tests of the YouTube search screen, opened from the search tab's start button.
 * Queries go in through the toolbar's SearchView. setQuery with submit false shows the suggestion
 * list, and with submit true loads results into the screen's first child fragment. type reads the
 * suggestion rows as (query, remove button visible) pairs, where a visible remove button marks a
 * saved search. Saved searches build up within a test, so each history assertion depends on the
 * submits made before it.
 */
package com.fentaro.musicplayer.ui.searchyoutube

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.AppHost
import com.fentaro.musicplayer.AppHost.currentScreen
import com.fentaro.musicplayer.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AppSettings
import unnamed.PlaybackController

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SearchTest {
    @Before
    fun setUp() = AppHost.startProviders()

    /** The search field; the screen makes a new one each time the toolbar's menu is made again. */
    private fun MainActivity.searchView() =
        findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.searchYoutubeFragment).actionView as SearchView

    /** Search tab, then its search button: the YouTube search. */
    private fun openSearch(block: (MainActivity) -> Unit) = AppHost.launch().onActivity { activity ->
        activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.mainSearchFragment
        AppHost.idle()
        activity.findViewById<View>(R.id.btnStartSearch).performClick()
        AppHost.idle()
        // Fails early if the start button did not reach the YouTube search destination.
        assertEquals(R.id.searchYoutubeFragment, activity.navController.currentDestination?.id)
        block(activity)
    }

    private fun MainActivity.view(id: Int): View = currentScreen().requireView().findViewById(id)

    /** The suggestion rows shown after typing [text], as (query, is a saved search). */
    private fun MainActivity.type(text: String): List<Pair<String, Boolean>> {
        // Passing false only fills the field, so suggestions appear without a search being run.
        searchView().setQuery(text, false)
        val list = view(R.id.recyclerViewSuggestions) as RecyclerView
        // First waits for the suggestions panel to show, then keeps idling 20 ms at a time until
        // every adapter item has a laid-out child, so the rows read below are complete.
        AppHost.idleUntil { view(R.id.suggestionsView).visibility == View.VISIBLE }
        AppHost.idleUntil {
            AppHost.idle(Duration.ofMillis(20))
            list.childCount == list.adapter!!.itemCount
        }
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            // A row counts as a saved search when its remove button is visible.
            it.findViewById<TextView>(R.id.txtQuery).text.toString() to (it.findViewById<View>(R.id.btnRemove).visibility == View.VISIBLE)
        }
    }

    /**
     * The results live in the first child fragment of the search screen.
     */
    private fun MainActivity.results(): RecyclerView = currentScreen().childFragmentManager.fragments.first().requireView()
        .findViewById(R.id.recyclerView)

    @Test
    fun typingSuggestsSubmitShowsResultsThatLoadMoreAndPlay() {
        openSearch { activity ->
            val suggestions = activity.type("love")
            assertTrue(suggestions.isNotEmpty())
            // Every suggestion for love contains the word and none is saved yet, so the
            // clear-history button is hidden.
            assertTrue(suggestions.all { (query, saved) -> query.contains("love") && !saved })
            assertEquals(View.GONE, activity.view(R.id.btnClearHistory).visibility)

            activity.searchView().setQuery("love", true)
            val results = activity.results()
            // The first page holds 10 results; scrolling to the last of them loads more, until the
            // list holds 13.
            AppHost.idleUntil { results.adapter?.itemCount == 10 }
            assertEquals(View.VISIBLE, activity.view(R.id.viewPager).visibility)
            assertEquals(View.GONE, activity.view(R.id.suggestionsView).visibility)

            results.scrollToPosition(9)
            AppHost.idleUntil { results.adapter!!.itemCount == 13 }

            results.scrollToPosition(0)
            AppHost.idle()
            results.getChildAt(0).performClick()
            AppHost.idle()
            // Tapping the first result plays it and queues every loaded result, all 13.
            assertEquals("vAurora02", PlaybackController.instance.value!!.id)
            assertEquals(13, PlaybackController.instance.queue.size)

            // back leaves the screen that still holds its query
            activity.onBackPressedDispatcher.onBackPressed()
            AppHost.idle(Duration.ofMillis(500))
            assertEquals(R.id.mainSearchFragment, activity.navController.currentDestination?.id)
        }
    }

    @Test
    fun savedSearchesAreSuggestedRemovedAndClearedAfterConfirmation() {
        openSearch { activity ->
            for ((query, found) in listOf("love" to 10, "rain" to 2)) {
                activity.searchView().setQuery(query, true)
                AppHost.idleUntil { activity.results().adapter?.itemCount == found }
            }
            // An empty query lists only the saved searches, newest first.
            assertEquals(listOf("rain" to true, "love" to true), activity.type(""))
            assertEquals(View.VISIBLE, activity.view(R.id.btnClearHistory).visibility)
            val typed = activity.type("lo")
            // Typed text lists the matching saved searches first, then the service's suggestions,
            // which are never marked as saved.
            assertEquals("love" to true, typed.first())
            assertTrue(typed.drop(1).none { it.second })

            (activity.view(R.id.recyclerViewSuggestions) as RecyclerView).getChildAt(0).findViewById<View>(R.id.btnRemove).performClick()
            AppHost.idle()
            // Removing the love row, which is the top row for lo, leaves only rain in the history.
            assertEquals(listOf("rain" to true), activity.type(""))

            // Opens the confirmation and presses the given button; the negative answer must leave
            // the history as it was.
            fun clear(answer: Int) {
                activity.view(R.id.btnClearHistory).performClick()
                AppHost.idle()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer).performClick()
                AppHost.idle()
            }
            clear(DialogInterface.BUTTON_NEGATIVE)
            assertEquals(listOf("rain" to true), activity.type(""))
            clear(DialogInterface.BUTTON_POSITIVE)
            assertEquals(emptyList<Pair<String, Boolean>>(), activity.type(""))
            assertEquals(View.GONE, activity.view(R.id.btnClearHistory).visibility)

            // a tapped suggestion is searched and saved
            val row = activity.type("lo").indexOf("love in the rain" to false)
            (activity.view(R.id.recyclerViewSuggestions) as RecyclerView).getChildAt(row).performClick()
            // The catalogue's suggestions are lowercased titles, so the row is looked up in
            // lowercase. Tapping it runs a search with one result and saves it as the only history
            // entry.
            AppHost.idleUntil { activity.results().adapter?.itemCount == 1 }
            assertEquals(listOf("love in the rain" to true), activity.type(""))

            // a request that the service refuses (no such path)
            AppSettings.setServiceUrls(AppSettings.getApiUrl() + "missing/", AppSettings.getSuggestUrl())
            // A submit after the change shows the results fragment's error text instead of
            // results.
            activity.searchView().setQuery("jazz", true)
            val error = activity.currentScreen().childFragmentManager.fragments.first().requireView().findViewById<View>(R.id.txtError)
            AppHost.idleUntil { error.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, error.visibility)

            // The bottom navigation still leaves the search screen after a failed search.
            activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.libraryFragment
            AppHost.idle()
            assertEquals(R.id.libraryFragment, activity.navController.currentDestination?.id)
        }
    }
}

/*
 * Checks MainActivity's start state: the home destination, the bottom navigation's three tabs in
 * order, a filled home list and a hidden progress bar. It also checks that selecting each tab
 * moves the navigation controller to that destination.
 */
package com.fentaro.musicplayer.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.AppHost
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stream.freemusicplayer.youtube.music.app.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {
    @Before
    fun setUp() = AppHost.startProviders()

    @Test
    fun launchShowsHomeWithBottomNavigation() {
        // Uses launch rather than launchHome, so it only requires some home items, not all ten
        // sections.
        AppHost.launch().onActivity { activity ->
            assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
            val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavView)
            assertEquals(listOf(R.id.homeFragment, R.id.mainSearchFragment, R.id.libraryFragment),
                (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            assertTrue(list.adapter!!.itemCount > 0)
            // The progress bar must be GONE, not just invisible, once home has content.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        }
    }

    @Test
    fun bottomNavigationSwitchesBetweenTheThreeTabs() {
        AppHost.launch().onActivity { activity ->
            val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavView)
            // Starts with search because home is already selected, and ends back on home.
            for (tab in listOf(R.id.mainSearchFragment, R.id.libraryFragment, R.id.homeFragment)) {
                nav.selectedItemId = tab
                // Idling lets the navigation change commit before the destination is read.
                AppHost.idle()
                assertEquals(tab, activity.navController.currentDestination?.id)
            }
        }
    }
}

/*
 * Hosts the app's screens: a navigation host driven by the bottom tabs and the toolbar, and a
 * player panel that a MotionLayout moves between collapsed, expanded and queue states. The player
 * fragment is added once, and the panel's target state is tracked here and mirrored to that
 * fragment. The player container's height goes to PlayerSpaceInsets on every layout change.
 * Screens call the public methods to move the panel or to leave the YouTube search.
 */
package com.fentaro.musicplayer.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.fentaro.musicplayer.ui.player.PlayerFragment
import com.fentaro.musicplayer.ui.player.QueueFragment
import com.fentaro.musicplayer.utils.PlayerSpaceInsets
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import stream.freemusicplayer.youtube.music.app.R
import unnamed.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
        private set

    private val sharedViewModel by viewModels<SharedViewModel> { SharedViewModelFactory() }

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // These three destinations show no up arrow in the toolbar.
        val topLevel = setOf(R.id.homeFragment, R.id.mainSearchFragment, R.id.libraryFragment)
        setupActionBarWithNavController(navController, AppBarConfiguration(topLevel))
        binding.bottomNavView.setupWithNavController(navController)
        // Re-tapping the search tab while it is selected sends a search request through the shared
        // view model.
        binding.bottomNavView.setOnNavigationItemReselectedListener {
            if (it.itemId == R.id.mainSearchFragment) sharedViewModel.requestSearch()
        }
        // On recreation the fragment manager restores the player fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(R.id.playerContainer, PlayerFragment()) }
        }
        binding.playerContainer.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            PlayerSpaceInsets.update(view.height)
        }
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()

    private val playerFragment get() = supportFragmentManager.findFragmentById(R.id.playerContainer) as? PlayerFragment

    /** The panel state last asked for (MotionLayout's own current state lags behind reverse transitions). */
    private var panelState = R.id.collapsed

    private fun showPanel(state: Int) {
        panelState = state
        // The state is recorded before the transition starts, so isPlayerExpanded() sees the
        // target at once. Both expanded and queue count as expanded for the fragment.
        playerFragment?.setExpanded(state != R.id.collapsed)
        binding.motionLayout.transitionToState(state)
    }

    /** Shows the player panel collapsed to the mini player. */
    fun collapsePlayer() = showPanel(R.id.collapsed)

    /** Shows the full player. */
    fun expandPlayer() = showPanel(R.id.expanded)

    /** Shows the queue over the full player. */
    fun showQueue() {
        // A fresh QueueFragment replaces any previous one on each call.
        supportFragmentManager.commit { replace(R.id.queueFragmentContainer, QueueFragment()) }
        showPanel(R.id.queue)
    }

    fun hideQueue() = expandPlayer()

    /** Whether the full player (or the queue over it) is shown. */
    fun isPlayerExpanded(): Boolean = panelState != R.id.collapsed

    /** Makes room for the player before a song starts. */
    fun prepareForPlayback() {
        collapsePlayer()
    }

    /** Whether the YouTube search was opened from the search tab. */
    fun isMainSearchOpen(): Boolean =
        navController.currentDestination?.id == R.id.searchYoutubeFragment &&
            navController.previousBackStackEntry?.destination?.id == R.id.mainSearchFragment

    /** Closes the YouTube search and goes back to the search tab. */
    fun collapseSearch() {
        // Pops down to the search tab and keeps it. If the search tab is not on the back stack,
        // nothing is popped.
        navController.popBackStack(R.id.mainSearchFragment, false)
    }
}

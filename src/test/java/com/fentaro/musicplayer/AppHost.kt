/*
 * Test harness shared by the Robolectric tests. It registers the manifest content providers,
 * points the app at a local catalogue server, launches MainActivity and drives the main looper.
 * Robolectric queues started services without running them, so idle takes each started intent and
 * delivers it to one MusicPlayerService controller kept in service. Tests call startProviders
 * before launching. It also drops the kept controller, so each test builds a new service. The
 * extension functions read the current navigation screen, home sections and toolbar state.
 */
package com.fentaro.musicplayer

import android.os.Looper
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import catalogue.CatalogueServer
import com.fentaro.musicplayer.player.services.MusicPlayerService
import com.fentaro.musicplayer.ui.MainActivity
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AppSettings
import java.nio.file.Path
import java.time.Duration

/**
 * Prefix of the provider authorities registered in startProviders.
 */
private const val APP_ID = "stream.freemusicplayer.youtube.music.app"

/**
 * The host's part of a start under Robolectric: the manifest providers, and the started service
 * receiving its intents.
 */
object AppHost {
    /**
     * Created on the first started intent and reused, so later intents reach the same service
     * instance.
     */
    private var service: ServiceController<MusicPlayerService>? = null

    fun startProviders() {
        // Forgets any controller from an earlier test, so this test's first intent builds a new
        // one.
        service = null
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$APP_ID.androidx-startup")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "$APP_ID.com.squareup.picasso")
        useCatalogue()
    }

    /**
     * Lazy, so the server starts once on first use. Port 0 is passed, and the real port is read
     * back through port(). root.dir can name the project root; otherwise the working directory is
     * used.
     */
    private val catalogue by lazy {
        CatalogueServer.start(Path.of(System.getProperty("root.dir", "."), "stubs/catalogue/catalogue.tsv"), 0)
    }

    /** Points the app's catalogue service at the local replacement. */
    fun useCatalogue() {
        val base = "http://localhost:${catalogue.port()}"
        AppSettings.setServiceUrls("$base/youtube/v3/", "$base/complete/search")
    }

    /** Runs the main looper until [done], while background reads finish (at most 10 s). */
    fun idleUntil(done: () -> Boolean) {
        // Wall-clock deadline. Sleeping 20 ms between rounds gives background threads time to post
        // their results to the looper.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            // Returns quietly at the deadline rather than failing, so the caller's next assertion
            // reports what did not happen.
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    /** The screen shown in the navigation host. */
    fun MainActivity.currentScreen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Idles once after launch, so queued main-looper work and started services are handled before
     * the caller checks anything.
     */
    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { idle() }

    /** Launches and waits for the home sections, the new releases read from the catalogue included: ten sections. */
    fun launchHome(): ActivityScenario<MainActivity> = launch().also { scenario ->
        scenario.onActivity { activity -> idleUntil { activity.homeList().adapter!!.itemCount == 10 } }
    }

    /**
     * Reads the list inside the current navigation screen, so it is the home list only while home
     * is shown.
     */
    private fun MainActivity.homeList(): RecyclerView = currentScreen().requireView().findViewById(R.id.recyclerView)

    /** The item view of the home section at [position], scrolled into view. */
    fun MainActivity.homeSection(position: Int): View {
        val home = homeList()
        // Scrolls and idles first because findViewHolderForAdapterPosition only finds rows that
        // have been laid out.
        home.scrollToPosition(position)
        idle()
        return home.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The toolbar's title and whether it shows the up arrow; null while the toolbar is hidden. */
    fun MainActivity.toolbar(): Pair<String, Boolean>? = supportActionBar!!.takeIf { it.isShowing }
        ?.let { it.title.toString() to (it.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0) }

    /** Runs the main looper and hands every started service intent to the service, until all is done. */
    fun idle(time: Duration = Duration.ZERO) {
        // Drains the main looper, then the services. With a positive time it also advances the
        // clock by that much and drains services again. For example, Duration.ofMillis(100) lets
        // posts delayed by up to 100 ms run.
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        startServices()
        if (time > Duration.ZERO) {
            looper.idleFor(time)
            startServices()
        }
    }

    private fun startServices() {
        val looper = shadowOf(Looper.getMainLooper())
        val app = shadowOf(MusicApp.get())
        while (true) {
            // Loops until no started intent is left, since handling one intent may start another.
            val intent = app.nextStartedService ?: break
            val controller = service ?: Robolectric.buildService(MusicPlayerService::class.java).create().also { service = it }
            // Every intent is delivered with flags 0 and start id 1.
            controller.withIntent(intent).startCommand(0, 1)
            // Idling after each command lets work posted by the service run before the next intent
            // is taken.
            looper.idle()
        }
    }
}

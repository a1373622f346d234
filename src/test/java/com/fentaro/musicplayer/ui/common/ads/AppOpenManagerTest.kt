/*
 * Counts open ads as the change in OpenAd.shownCount since the test began. It checks that, with
 * the configured interval, an ad shows on every third start once loaded. It also checks that a
 * config interval of 0 shows none.
 */
package com.fentaro.musicplayer.ui.common.ads

import android.content.ContextWrapper
import android.content.res.Resources
import com.fentaro.musicplayer.AppHost
import com.fentaro.musicplayer.MusicApp
import com.mousiki.shared.data.config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.OpenAd

@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {
    @Before
    fun setUp() = AppHost.startProviders()

    @Test
    fun anAdShowsOnEveryThirdStartOnceLoadedAndNoneWithAnIntervalOfZero() {
        AppHost.launch()
        // Baseline, so ads shown before this point don't count.
        val before = OpenAd.shownCount
        // the started app gives the new manager its start 0: no ad yet, so one is loaded
        val manager = AppOpenManager(AppConfig(MusicApp.get()))
        AppHost.idle()
        assertEquals(0, OpenAd.shownCount - before)
        val shown = (1..6).map {
            manager.onStart()
            AppHost.idle()
            OpenAd.shownCount - before
        }
        // starts 3 and 6 show the loaded ad
        assertEquals(listOf(0, 0, 1, 1, 1, 2), shown)

        // a config interval of 0 turns the ad off
        val app = MusicApp.get()
        // A wrapper context whose Resources answer 0 to every integer lookup, so the AppConfig
        // built on it reads an interval of 0.
        val noAds = object : ContextWrapper(app) {
            override fun getResources() = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
                override fun getInteger(id: Int) = 0
            }
        }
        val off = AppOpenManager(AppConfig(noAds))
        // Three starts would reach a third start. The count staying at 2 shows this manager showed
        // nothing.
        repeat(3) { off.onStart() }
        AppHost.idle()
        assertEquals(2, OpenAd.shownCount - before)
    }
}

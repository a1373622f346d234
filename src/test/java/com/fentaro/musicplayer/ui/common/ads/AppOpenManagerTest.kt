package com.fentaro.musicplayer.ui.common.ads

import androidx.lifecycle.Lifecycle
import com.fentaro.musicplayer.AppHost
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.OpenAd
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {
    @Before
    fun setUp() = AppHost.startProviders()

    @Test
    fun anAdShowsOnEveryThirdStartOnceLoaded() {
        OpenAd.shownCount = 0
        val scenario = AppHost.launch()
        val shown = mutableListOf(OpenAd.shownCount)
        repeat(6) {
            scenario.moveToState(Lifecycle.State.CREATED)
            AppHost.idle(Duration.ofSeconds(1))
            scenario.moveToState(Lifecycle.State.RESUMED)
            AppHost.idle()
            shown += OpenAd.shownCount
        }
        // start 0 finds no ad and loads one; starts 3 and 6 show it
        assertEquals(listOf(0, 0, 0, 1, 1, 1, 2), shown)
    }
}

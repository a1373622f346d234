/*
 * Sets up process-wide state at start: it keeps the application in a static slot, applies the
 * dark-mode setting, starts the app-open ad manager and restores the saved play queue.
 */
package com.fentaro.musicplayer

import android.app.Application
import android.content.Context
import com.fentaro.musicplayer.ui.common.ads.AppOpenManager
import com.mousiki.shared.data.config.AppConfig
import unnamed.AppSettings
import unnamed.MediaDbSnapshot
import unnamed.QueueRepository

class MusicApp : Application() {

    /** The library on the device: favourites, playlists and play history. */
    val library by lazy { MediaDbSnapshot(this) }

    override fun onCreate() {
        super.onCreate()
        // Set first so that get() and context work for the steps below. Before this runs they
        // throw, because the lateinit field is unset.
        instance = this
        AppSettings.applyDarkMode()
        // registers itself for the app's starts
        AppOpenManager(AppConfig(this))
        QueueRepository.instance.restore()
    }

    companion object {
        private lateinit var instance: MusicApp

        fun get(): MusicApp = instance

        val context: Context
            get() = instance
    }
}

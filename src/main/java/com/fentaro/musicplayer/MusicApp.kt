package com.fentaro.musicplayer

import android.app.Application
import android.content.Context
import com.fentaro.musicplayer.ui.common.ads.AppOpenManager
import com.mousiki.shared.data.config.AppConfig
import unnamed.AppSettings
import unnamed.QueueRepository

class MusicApp : Application() {

    lateinit var appOpenManager: AppOpenManager
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppSettings.applyDarkMode()
        appOpenManager = AppOpenManager(AppConfig(this))
        QueueRepository.instance.restore()
    }

    companion object {
        private lateinit var instance: MusicApp

        fun get(): MusicApp = instance

        val context: Context
            get() = instance
    }
}

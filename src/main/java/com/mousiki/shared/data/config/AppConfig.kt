package com.mousiki.shared.data.config

import android.content.Context
import stream.freemusicplayer.youtube.music.app.R

/**
 * The app's remote-config values, read from its own resources.
 */
class AppConfig(private val context: Context) {

    fun getAppOpenAdInterval(): Int = context.resources.getInteger(R.integer.app_open_ad_interval)
}

package com.fentaro.musicplayer.utils

import android.util.Log

class AnalyticsEvent(val name: String)

/**
 * Records the app's events in its own log.
 */
object Analytics {
    fun logEvent(event: AnalyticsEvent) {
        Log.i("Analytics", event.name)
    }
}

package com.fentaro.musicplayer.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.fentaro.musicplayer.MusicApp
import com.mousiki.shared.domain.models.MusicTrack

/**
 * One-time flags kept in SharedPreferences, and sharing a song.
 */
object PreferenceFlags {
    private val prefs: SharedPreferences
        get() = MusicApp.context.getSharedPreferences("preference_flags", Context.MODE_PRIVATE)

    private fun flag(key: String) = prefs.getBoolean(key, false)

    private fun setFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    var isFirstClickTracked: Boolean
        get() = flag("first_click_tracked")
        set(value) = setFlag("first_click_tracked", value)

    var isCompactPlaylistsEventSent: Boolean
        get() = flag("compact_playlists_event_sent")
        set(value) = setFlag("compact_playlists_event_sent", value)

    var isGenreEventLogged: Boolean
        get() = flag("genre_event_logged")
        set(value) = setFlag("genre_event_logged", value)

    /** Shares the song's title and its YouTube link. */
    fun share(track: MusicTrack, context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, track.title)
            .putExtra(Intent.EXTRA_TEXT, "${track.title} https://www.youtube.com/watch?v=${track.id}")
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

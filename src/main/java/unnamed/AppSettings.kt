/*
 * Reads and writes the user's preferences in one private SharedPreferences file, with each setting
 * under its own key and a default returned when the key is absent. The enum settings are stored by
 * ordinal, so reordering the OutVideoSize or PlayMode constants changes what saved values mean. A
 * new dark-mode index takes effect only once applyDarkMode passes it to AppCompatDelegate.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import com.fentaro.musicplayer.MusicApp

/**
 * The user's settings, kept in SharedPreferences.
 */
object AppSettings {
    /**
     * Lets Java callers reach the object as AppSettings.instance, which is the same singleton.
     */
    @JvmField
    val instance = this

    enum class OutVideoSize { SMALL, NORMAL, LARGE, CIRCULAR }

    enum class PlayMode { SEQUENTIAL, REPEAT_ONE, REPEAT_ALL, SHUFFLE }

    private const val KEY_DARK_MODE = "dark_mode_index"
    private const val KEY_OUT_VIDEO_SIZE = "out_video_size"
    private const val KEY_PLAY_MODE = "play_mode"
    private const val KEY_API_URL = "api_url"
    private const val KEY_SUGGEST_URL = "suggest_url"

    /**
     * Fetched again from the application context on every access, so nothing is cached here;
     * writes use apply, which stores asynchronously.
     */
    private val prefs: SharedPreferences
        get() = MusicApp.context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    fun getDarkModeIndex(): Int = prefs.getInt(KEY_DARK_MODE, 0)

    fun setDarkModeIndex(index: Int) = prefs.edit().putInt(KEY_DARK_MODE, index).apply()

    /** Index 0 follows the system, 1 is light, 2 is dark. */
    fun applyDarkMode() {
        // Any stored index other than 1 or 2, including the default 0, follows the system setting.
        AppCompatDelegate.setDefaultNightMode(
            when (getDarkModeIndex()) {
                1 -> AppCompatDelegate.MODE_NIGHT_NO
                2 -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }

    fun getOutVideoSizeIndex(): Int = prefs.getInt(KEY_OUT_VIDEO_SIZE, OutVideoSize.NORMAL.ordinal)

    fun setOutVideoSize(size: OutVideoSize) = prefs.edit().putInt(KEY_OUT_VIDEO_SIZE, size.ordinal).apply()

    /**
     * The stored ordinal indexes straight into values(), so a stored number outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    fun getPlayMode(): PlayMode = PlayMode.values()[prefs.getInt(KEY_PLAY_MODE, 0)]

    fun setPlayMode(mode: PlayMode) = prefs.edit().putInt(KEY_PLAY_MODE, mode.ordinal).apply()

    /** Base URL of the YouTube Data API v3 that the catalogue reads. */
    fun getApiUrl(): String = prefs.getString(KEY_API_URL, null) ?: "https://www.googleapis.com/youtube/v3/"

    /** The search-suggest endpoint. */
    fun getSuggestUrl(): String = prefs.getString(KEY_SUGGEST_URL, null) ?: "https://suggestqueries.google.com/complete/search"

    /**
     * Both URLs go into one edit, so they are saved together.
     */
    fun setServiceUrls(apiUrl: String, suggestUrl: String) =
        prefs.edit().putString(KEY_API_URL, apiUrl).putString(KEY_SUGGEST_URL, suggestUrl).apply()
}

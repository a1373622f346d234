/*
 * Parses the shipped home.json into charts, artists, a new-release playlist id and two titled
 * playlist sections. The parsing happens in the constructor, once per instance and on the calling
 * thread. Properties initialize top to bottom, so json is read before any section is built.
 */
package com.fentaro.musicplayer.ui.home

import android.content.Context
import com.mousiki.shared.data.models.Artist
import com.mousiki.shared.data.models.CompactPlaylist
import com.mousiki.shared.domain.models.ChartItem
import org.json.JSONArray
import org.json.JSONObject

/**
 * The home sections listed in the data file the app ships (assets/home.json).
 */
class HomeContent(context: Context) {
    /**
     * A missing file throws IOException. A missing or mistyped key makes the getters below throw
     * JSONException, so one bad entry fails the whole construction.
     */
    private val json = JSONObject(context.assets.open("home.json").bufferedReader().use { it.readText() })

    val charts: List<ChartItem> = json.getJSONArray("charts").map {
        ChartItem(it.getString("title"), it.getString("playlistId"), it.getString("imageName"))
    }

    val artists: List<Artist> = json.getJSONArray("artists").map {
        Artist(it.getString("name"), "US", it.getString("channelId"), it.getString("image"))
    }

    val newReleasePlaylistId: String = json.getString("newReleasePlaylistId")

    private val compactSection = json.getJSONObject("compactPlaylists")
    val compactTitle: String = compactSection.getString("title")
    val compactPlaylists = playlists(compactSection)

    private val simpleSection = json.getJSONObject("simplePlaylists")
    val simpleTitle: String = simpleSection.getString("title")
    val simplePlaylists = playlists(simpleSection)

    private fun playlists(section: JSONObject): List<CompactPlaylist> = section.getJSONArray("playlists").map {
        CompactPlaylist(it.getString("title"), it.getString("playlistId"), it.getString("image"), it.getString("description"))
    }

    /**
     * JSONArray is not Iterable, so items are read by index; every item must be an object.
     */
    private fun <T> JSONArray.map(transform: (JSONObject) -> T): List<T> =
        (0 until length()).map { transform(getJSONObject(it)) }
}

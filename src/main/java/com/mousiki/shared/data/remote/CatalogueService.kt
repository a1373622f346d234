package com.mousiki.shared.data.remote

import com.mousiki.shared.domain.models.MusicTrack
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppSettings
import unnamed.Resource
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's remote data: songs from the YouTube Data API v3 (`search`, `playlistItems`) and
 * search suggestions, read at the base URLs of [AppSettings].
 */
object CatalogueService {
    const val PAGE_SIZE = 10

    class Page(val tracks: List<MusicTrack>, val nextPageToken: String?)

    suspend fun search(query: String, pageToken: String? = null): Page =
        page("search", "part" to "snippet", "type" to "video", "q" to query, "pageToken" to pageToken)

    suspend fun channelSongs(channelId: String): Page =
        page("search", "part" to "snippet", "type" to "video", "channelId" to channelId)

    suspend fun playlistSongs(playlistId: String, pageToken: String? = null): Page =
        page("playlistItems", "part" to "snippet,contentDetails", "playlistId" to playlistId, "pageToken" to pageToken)

    /** The completions of [query]: the suggest answer is `[query, [completions]]`. */
    suspend fun suggestions(query: String): List<String> = withContext(Dispatchers.IO) {
        val completions = JSONArray(get(url(AppSettings.getSuggestUrl(), "client" to "firefox", "q" to query))).getJSONArray(1)
        List(completions.length()) { completions.getString(it) }
    }

    private suspend fun page(path: String, vararg params: Pair<String, String?>): Page = withContext(Dispatchers.IO) {
        val json = JSONObject(get(url(AppSettings.getApiUrl() + path, *params, "maxResults" to PAGE_SIZE.toString())))
        val items = json.getJSONArray("items")
        Page(List(items.length()) { track(items.getJSONObject(it)) }, json.optString("nextPageToken").ifEmpty { null })
    }

    private fun track(item: JSONObject): MusicTrack {
        val snippet = item.getJSONObject("snippet")
        val id = snippet.optJSONObject("resourceId") ?: item.getJSONObject("id")
        return MusicTrack(
            id = id.getString("videoId"),
            title = snippet.getString("title"),
            artist = snippet.optString("videoOwnerChannelTitle", snippet.optString("channelTitle")),
            thumbnailUrl = snippet.optJSONObject("thumbnails")?.optJSONObject("high")?.optString("url").orEmpty(),
            duration = durationMs(item.optJSONObject("contentDetails")?.optString("duration").orEmpty()),
        )
    }

    /** An ISO 8601 duration such as PT1H2M30S, in milliseconds. */
    private fun durationMs(iso: String): Long {
        val match = Regex("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matchEntire(iso) ?: return 0
        val (h, m, s) = match.destructured
        return ((h.toLongOrNull() ?: 0) * 3600 + (m.toLongOrNull() ?: 0) * 60 + (s.toLongOrNull() ?: 0)) * 1000
    }

    private fun url(base: String, vararg params: Pair<String, String?>): String =
        base + "?" + params.filter { it.second != null }
            .joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }

    private fun get(url: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${connection.responseCode}")
            return connection.inputStream.bufferedReader().readText()
        } finally {
            connection.disconnect()
        }
    }
}

/** Runs a read of the catalogue: its result, or the failure as [Resource.Error]; a cancelled read stays cancelled. */
suspend fun <T> loadResource(read: suspend () -> T): Resource<T> =
    try {
        Resource.Success(read())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Resource.Error(e.message ?: e.toString())
    }

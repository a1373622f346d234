/*
 * Reads the bundled genre list, a JSON array, on the IO dispatcher and maps each of its objects to
 * a GenreMusic in file order.
 */
package unnamed

import android.content.Context
import com.mousiki.shared.domain.models.GenreMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The music and mood genres listed in the data file the app ships (assets/genres.json).
 */
class GetGenresUseCase(private val context: Context) {
    suspend operator fun invoke(): List<GenreMusic> = withContext(Dispatchers.IO) {
        // The whole file is read into memory and the stream is closed by use. A missing file
        // throws from open and a missing key throws JSONException from getString, so the call
        // fails instead of returning part of the list.
        val array = JSONArray(context.assets.open("genres.json").bufferedReader().use { it.readText() })
        (0 until array.length()).map {
            val json = array.getJSONObject(it)
            GenreMusic(
                title = json.getString("title"),
                imageName = json.getString("imageName"),
                playlistId = json.getString("playlistId"),
                backgroundColor = json.getString("backgroundColor"),
                isMood = json.getBoolean("isMood"),
            )
        }
    }
}

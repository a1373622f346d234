/*
 * Saves the play queue as a JSON array in private preferences and reads it back at the next start.
 * update both posts the queue to observers and writes it, while restore loads the queue and cues
 * its first track in the playback controller.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fentaro.musicplayer.MusicApp
import com.mousiki.shared.domain.models.MusicTrack
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the play queue on the device, so that it is there at the next start.
 */
class QueueRepository private constructor() {

    private val prefs
        get() = MusicApp.context.getSharedPreferences("queue", Context.MODE_PRIVATE)

    /** The queue last saved. */
    val savedQueue = MutableLiveData<List<MusicTrack>>()

    fun update(queue: List<MusicTrack>) {
        // postValue lets update be called from any thread.
        savedQueue.postValue(queue)
        val array = JSONArray()
        queue.forEach {
            array.put(
                JSONObject().put("id", it.id).put("title", it.title).put("artist", it.artist)
                    .put("thumbnailUrl", it.thumbnailUrl).put("duration", it.duration)
            )
        }
        prefs.edit().putString(KEY_QUEUE, array.toString()).apply()
    }

    fun load(): List<MusicTrack> {
        // With no saved queue this returns an empty list; malformed JSON throws JSONException.
        val array = JSONArray(prefs.getString(KEY_QUEUE, null) ?: return emptyList())
        return (0 until array.length()).map {
            val json = array.getJSONObject(it)
            MusicTrack(
                json.getString("id"), json.getString("title"), json.optString("artist"),
                json.optString("thumbnailUrl"), json.optLong("duration"),
            )
        }
    }

    /** Prepares the saved queue, without playing, from its first track. */
    fun restore() {
        val queue = load()
        if (queue.isNotEmpty()) PlaybackController.instance.startQueue(queue.first(), queue)
    }

    companion object {
        private const val KEY_QUEUE = "queue"

        @JvmField
        val instance = QueueRepository()
    }
}

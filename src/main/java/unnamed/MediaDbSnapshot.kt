/*
 * Keeps the local library in SQLite. The tracks table holds each song's details once, and
 * favourites, playlist entries and history refer to it by track id. Every write runs in one
 * transaction through write, which then bumps the counter that screens observe so they read again.
 * Each list query ends with a second sort key, so rows stamped in the same millisecond keep a
 * stable order.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fentaro.musicplayer.MusicApp
import com.mousiki.shared.domain.models.MusicTrack
import com.mousiki.shared.domain.models.Playlist

/**
 * The library kept on the device (SQLite): favourite songs, custom playlists with their songs,
 * and the play history (last played time and play count per song).
 */
class MediaDbSnapshot(context: Context) : SQLiteOpenHelper(context, "library.db", null, 1) {

    /**
     * Bumped only after a write that did not throw; the number means only that something changed,
     * not what.
     */
    private val changed = MutableLiveData(0)

    /** Changes after every write, so that screens read the library again. */
    val changes: LiveData<Int> = changed

    override fun onCreate(db: SQLiteDatabase) {
        // The other tables hold only ids, so a song's details are saved here before any row refers
        // to it.
        db.execSQL("CREATE TABLE tracks (id TEXT PRIMARY KEY, title TEXT NOT NULL, artist TEXT NOT NULL, thumbnail TEXT NOT NULL, duration INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE favourites (track_id TEXT PRIMARY KEY, added_at INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL)")
        db.execSQL("CREATE TABLE playlist_tracks (playlist_id INTEGER NOT NULL, track_id TEXT NOT NULL, added_at INTEGER NOT NULL, PRIMARY KEY (playlist_id, track_id))")
        db.execSQL("CREATE TABLE history (track_id TEXT PRIMARY KEY, last_played INTEGER NOT NULL, play_count INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE search_history (query TEXT PRIMARY KEY, searched_at INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun isFavorite(id: String): Boolean =
        readableDatabase.rawQuery("SELECT 1 FROM favourites WHERE track_id = ?", arrayOf(id)).use { it.moveToFirst() }

    fun addFavorite(track: MusicTrack) = write {
        saveTrack(track)
        // CONFLICT_IGNORE keeps the first added_at when a song is favourited twice, so adding it
        // again does not move it to the top.
        insertWithOnConflict("favourites", null, values("track_id" to track.id, "added_at" to now()), SQLiteDatabase.CONFLICT_IGNORE)
    }

    fun removeFavorite(id: String) = write { delete("favourites", "track_id = ?", arrayOf(id)) }

    /** Favourite songs, the last added first. */
    fun favourites(): List<MusicTrack> =
        tracks("SELECT t.* FROM tracks t JOIN favourites f ON f.track_id = t.id ORDER BY f.added_at DESC, f.rowid DESC")

    fun recordPlay(track: MusicTrack) = write {
        saveTrack(track)
        // The first play inserts a count of 1, and later plays take last_played from the new row
        // (excluded) and add 1; for example, a song played three times has count 3 and the time of
        // its third play.
        execSQL(
            "INSERT INTO history (track_id, last_played, play_count) VALUES (?, ?, 1) " +
                "ON CONFLICT(track_id) DO UPDATE SET last_played = excluded.last_played, play_count = play_count + 1",
            arrayOf(track.id, now()),
        )
    }

    /** Played songs, the most recent first. */
    fun recentlyPlayed(): List<MusicTrack> =
        tracks("SELECT t.* FROM tracks t JOIN history h ON h.track_id = t.id ORDER BY h.last_played DESC, h.rowid DESC")

    /** Played songs, the most played first. */
    fun mostPlayed(): List<MusicTrack> =
        tracks("SELECT t.* FROM tracks t JOIN history h ON h.track_id = t.id ORDER BY h.play_count DESC, h.last_played DESC")

    /** Creates a playlist holding [tracks] and gives its id. */
    fun createPlaylist(title: String, tracks: List<MusicTrack>): String {
        var id = 0L
        // The new id leaves the lambda through this captured var. insert returns -1 if no row is
        // added, and that would be returned as "-1".
        write {
            id = insert("playlists", null, values("title" to title))
            // The songs are added in the same transaction, so the playlist and all its songs are
            // stored together or not at all.
            tracks.forEach { addTrack(id.toString(), it) }
        }
        return id.toString()
    }

    /** The custom playlists, the newest first, each with its song count and first song's image. */
    fun playlists(): List<Playlist> = readableDatabase.rawQuery(
        "SELECT p.id, p.title, COUNT(pt.track_id), (SELECT t.thumbnail FROM playlist_tracks x JOIN tracks t ON t.id = x.track_id " +
            "WHERE x.playlist_id = p.id ORDER BY x.added_at LIMIT 1) FROM playlists p LEFT JOIN playlist_tracks pt ON pt.playlist_id = p.id " +
            "GROUP BY p.id ORDER BY p.id DESC", null,
    ).use { c -> List(c.count) { c.moveToPosition(it); Playlist(c.getString(0), c.getString(1), c.getInt(2), c.getString(3)) } }

    fun playlistTracks(playlistId: String): List<MusicTrack> = tracks(
        "SELECT t.* FROM tracks t JOIN playlist_tracks pt ON pt.track_id = t.id WHERE pt.playlist_id = ? ORDER BY pt.added_at, pt.rowid",
        playlistId,
    )

    fun addToPlaylist(playlistId: String, track: MusicTrack) = write { addTrack(playlistId, track) }

    fun removeFromPlaylist(playlistId: String, trackId: String) =
        write { delete("playlist_tracks", "playlist_id = ? AND track_id = ?", arrayOf(playlistId, trackId)) }

    fun deletePlaylist(playlistId: String) = write {
        // Entries are removed first and then the playlist row, in one transaction; the songs stay
        // in tracks.
        delete("playlist_tracks", "playlist_id = ?", arrayOf(playlistId))
        delete("playlists", "id = ?", arrayOf(playlistId))
    }

    fun saveSearch(query: String) = write {
        // CONFLICT_REPLACE deletes and reinserts a query that is already saved, giving it a new
        // time and rowid, so it moves to the top.
        insertWithOnConflict("search_history", null, values("query" to query, "searched_at" to now()), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Saved searches that start with [prefix], the latest first. */
    fun searchHistory(prefix: String): List<String> = readableDatabase.rawQuery(
        "SELECT query FROM search_history WHERE query LIKE ? ESCAPE '\\' ORDER BY searched_at DESC, rowid DESC",
        arrayOf(prefix.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"),
    ).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }

    fun removeSearch(query: String) = write { delete("search_history", "query = ?", arrayOf(query)) }

    fun clearSearchHistory() = write { delete("search_history", null, null) }

    private fun SQLiteDatabase.addTrack(playlistId: String, track: MusicTrack) {
        saveTrack(track)
        // A song already in the playlist is ignored and keeps its place.
        insertWithOnConflict("playlist_tracks", null, values("playlist_id" to playlistId, "track_id" to track.id, "added_at" to now()), SQLiteDatabase.CONFLICT_IGNORE)
    }

    private fun SQLiteDatabase.saveTrack(track: MusicTrack) {
        // REPLACE overwrites the stored details with the latest ones each time a song is saved.
        insertWithOnConflict("tracks", null, values("id" to track.id, "title" to track.title, "artist" to track.artist,
            "thumbnail" to track.thumbnailUrl, "duration" to track.duration), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * endTransaction runs in finally, so a block that throws is rolled back, and the exception
     * then skips the change notice.
     */
    private fun write(block: SQLiteDatabase.() -> Unit) {
        writableDatabase.run {
            beginTransaction()
            try {
                block()
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
        // postValue lets writes run on any thread; observers get the new number later, on the main
        // thread.
        changed.postValue((changed.value ?: 0) + 1)
    }

    private fun tracks(sql: String, vararg args: String): List<MusicTrack> =
        readableDatabase.rawQuery(sql, args).use { c -> List(c.count) { c.moveToPosition(it); c.track() } }

    /**
     * Columns are looked up by name, so every t.* query must return id, title, artist, thumbnail
     * and duration.
     */
    private fun Cursor.track() = MusicTrack(
        getString(getColumnIndexOrThrow("id")), getString(getColumnIndexOrThrow("title")), getString(getColumnIndexOrThrow("artist")),
        getString(getColumnIndexOrThrow("thumbnail")), getLong(getColumnIndexOrThrow("duration")),
    )

    private fun values(vararg pairs: Pair<String, Any>) = ContentValues().apply {
        // Long values keep their type, and every other value is stored as its toString text.
        pairs.forEach { (key, value) -> if (value is Long) put(key, value) else put(key, value.toString()) }
    }

    private fun now() = System.currentTimeMillis()

    companion object {
        /** The favourites playlist's id in the library's playlist list. */
        const val FAVOURITES_ID = "Favourite"

        /** The running app's library. */
        @JvmStatic
        val instance: MediaDbSnapshot
            get() = MusicApp.get().library
    }
}

/*
 * Turns the library database's change counter into a fresh list of library entries, rebuilt after
 * every write. Favourites are also shown as the first playlist, ahead of the stored ones. Playlist
 * clicks go out as one-shot events, and deletions go straight to the database, whose change notice
 * then rebuilds the list.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fentaro.musicplayer.ui.library.model.LibraryHeaderItem
import com.fentaro.musicplayer.ui.library.model.LibraryItem
import com.fentaro.musicplayer.ui.library.model.LibraryPlaylistItem
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.domain.models.MusicTrack
import com.mousiki.shared.domain.models.Playlist
import com.mousiki.shared.domain.models.mapToDomain

/**
 * The library list, read again after every change of the library: the settings entry, recently
 * played, favourites, most played, then the playlists with the create-playlist card.
 */
class LibraryViewModel(
    playSongDelegate: PlaySongDelegate = PlaySongDelegateImpl(),
) : ViewModel(), PlaySongDelegate by playSongDelegate {
    private val db get() = MediaDbSnapshot.instance

    /**
     * map calls build on the main thread each time changes emits, including its first value once
     * the list is observed, so each rebuild runs its queries at that point.
     */
    val items: LiveData<List<HomeEntry>> = db.changes.map { build() }

    private val playlistToOpen = MutableLiveData<Event<Playlist>>()
    val openPlaylist: LiveData<Event<Playlist>> = playlistToOpen

    fun onClickPlaylist(playlist: Playlist) {
        playlistToOpen.value = Event(playlist)
    }

    /**
     * The list refresh comes from the change notice that this write posts.
     */
    fun deletePlaylist(playlist: Playlist) = db.deletePlaylist(playlist.id)

    private fun build(): List<HomeEntry> {
        val favourites = db.favourites()
        // The favourites entry uses FAVOURITES_ID as both id and title, with the favourites count
        // and the newest favourite's thumbnail, which is null when there are no favourites.
        val favouritesPlaylist = Playlist(MediaDbSnapshot.FAVOURITES_ID, MediaDbSnapshot.FAVOURITES_ID, favourites.size, favourites.firstOrNull()?.thumbnailUrl)
        val playlists = (listOf(favouritesPlaylist) + db.playlists()).map { LibraryPlaylistItem.CustomPlaylist(it) }
        return listOf(
            LibrarySettingsItem,
            LibraryHeaderItem.RecentHeader,
            LibrarySectionItem.RecentlyPlayed(db.recentlyPlayed().queue()),
            LibraryHeaderItem.FavouritesHeader(showMore = favourites.isNotEmpty()),
            LibrarySectionItem.Favourites(favourites.queue()),
            LibraryHeaderItem.HeavyHeader,
            LibrarySectionItem.Heavy(db.mostPlayed().queue()),
            LibraryHeaderItem.PlaylistsHeader,
            LibraryItem.Playlists(listOf(LibraryItem.CreatePlaylist) + playlists),
        )
    }

    private fun List<MusicTrack>.queue() = map { it.mapToDomain() }
}

/** The playlists of the library's playlists section: the create-playlist card and the playlists. */
class LibraryPlaylistAdapter(viewModel: LibraryViewModel) : BaseDelegationAdapter<List<HomeEntry>>(
    listOf(CreatePlaylistDelegate(viewModel), CustomPlaylistAdapter(viewModel)),
) {
    fun updateItems(items: List<LibraryPlaylistItem>) = submitList(items)
}

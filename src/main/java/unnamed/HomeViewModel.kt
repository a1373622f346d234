/*
 * Holds the home entries in a state flow and fills it in two steps. The first emission has every
 * section, with the new releases marked as loading. The second follows once the new-release
 * playlist has been read from the catalogue. Genres come from the bundled file with the mood
 * genres dropped, and the other sections come from the injected content. Song taps go to the play
 * delegate, and onPlayerStateChanged rewrites only the new-release entry to mark the song now
 * playing.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fentaro.musicplayer.ui.home.HomeContent
import com.mousiki.shared.data.remote.CatalogueService
import com.mousiki.shared.data.remote.loadResource
import com.mousiki.shared.domain.models.GenreMusic
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.domain.models.MusicTrack
import com.mousiki.shared.ui.home.model.HeaderItem
import com.mousiki.shared.ui.home.model.HomeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Builds the home sections: the charts header, artists, new releases, genres and playlists.
 */
class HomeViewModel(
    private val content: HomeContent,
    private val getGenres: GetGenresUseCase,
    playSongDelegate: PlaySongDelegate,
) : ViewModel(), PlaySongDelegate by playSongDelegate {

    /**
     * Null until the first emission, so observers can tell that nothing has been built yet.
     */
    private val items = MutableStateFlow<List<HomeEntry>?>(null)
    val homeItems: Flow<List<HomeEntry>?> = items

    init {
        // Loading starts as soon as the view model is created.
        fetchTrendingsAndHighlights()
    }

    /** Plays the tapped song with its section's songs as the queue. */
    fun fetchRelatedItems(track: MusicTrack, tracks: List<MusicTrack>) {
        playTrack(track, tracks)
    }

    /** Loads the sections again; the new releases come from the catalogue. */
    fun fetchTrendingsAndHighlights() {
        viewModelScope.launch {
            val genres = getGenres().filter { !it.isMood }
            // The first emission has no NewReleases entry, since listOfNotNull drops the null, so
            // only the header shows loading.
            items.value = sections(genres, null)
            val newReleases = loadResource { CatalogueService.playlistSongs(content.newReleasePlaylistId).tracks }
            // A failed read gives an empty track list with failed set, and HomeAdapter shows that
            // as the load error.
            items.value = sections(genres, HomeItem.NewReleases(
                tracks = (newReleases as? Resource.Success)?.data.orEmpty(),
                failed = newReleases is Resource.Error,
                currentTrackId = PlaybackController.instance.value?.id,
            ))
        }
    }

    /** The sections in order; the new-release header shows loading until [newReleases] is read. */
    private fun sections(genres: List<GenreMusic>, newReleases: HomeItem.NewReleases?): List<HomeEntry> =
            listOfNotNull(
                HomeItem.ChartItems(content.charts),
                HeaderItem.ArtistsHeader,
                HomeItem.ArtistItem(content.artists),
                HeaderItem.NewReleaseHeader(loading = newReleases == null),
                newReleases,
                HeaderItem.GenresHeader,
                HomeItem.GenreItem(genres),
                HomeItem.CompactPlaylists(content.compactTitle, content.compactPlaylists),
                HomeItem.SimplePlaylists(content.simpleTitle, content.simplePlaylists),
                HeaderItem.AllGenresHeader,
            )

    /** Marks the current song on the new-release cards. */
    fun onPlayerStateChanged() {
        val currentId = PlaybackController.instance.value?.id
        // Other entries are kept as they are. copy makes a new entry, so the flow emits a changed
        // list.
        items.value = items.value?.map { if (it is HomeItem.NewReleases) it.copy(currentTrackId = currentId) else it }
    }
}

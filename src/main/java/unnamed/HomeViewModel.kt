package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fentaro.musicplayer.ui.home.HomeContent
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

    private val items = MutableStateFlow<List<HomeEntry>?>(null)
    val homeItems: Flow<List<HomeEntry>?> = items

    init {
        fetchTrendingsAndHighlights()
    }

    /** Plays the tapped song with its section's songs as the queue. */
    fun fetchRelatedItems(track: MusicTrack, tracks: List<MusicTrack>) {
        playTrack(track, tracks)
    }

    /** Loads the sections again. */
    fun fetchTrendingsAndHighlights() {
        viewModelScope.launch {
            val genres = getGenres().filter { !it.isMood }
            items.value = listOf(
                HomeItem.ChartItems(content.charts),
                HeaderItem.ArtistsHeader,
                HomeItem.ArtistItem(content.artists),
                HeaderItem.GenresHeader,
                HomeItem.GenreItem(genres),
                HomeItem.CompactPlaylists(content.compactTitle, content.compactPlaylists),
                HomeItem.SimplePlaylists(content.simpleTitle, content.simplePlaylists),
                HeaderItem.AllGenresHeader,
            )
        }
    }

    /** Shows the list again, so that song cards mark the current song. */
    fun onPlayerStateChanged() {
        items.value = items.value?.toList()
    }
}

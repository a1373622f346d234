package com.mousiki.shared.ui.home.model

import com.mousiki.shared.data.models.Artist
import com.mousiki.shared.data.models.CompactPlaylist
import com.mousiki.shared.domain.models.ChartItem
import com.mousiki.shared.domain.models.GenreMusic
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.domain.models.MusicTrack

sealed class HeaderItem : HomeEntry {
    object ArtistsHeader : HeaderItem()
    class NewReleaseHeader(private val loading: Boolean) : HeaderItem() {
        fun isLoading(): Boolean = loading
    }
    object GenresHeader : HeaderItem()
    object AllGenresHeader : HeaderItem()

    fun isClickable(): Boolean = true
}

sealed class HomeItem : HomeEntry {
    data class ChartItems(val charts: List<ChartItem>) : HomeItem()
    data class ArtistItem(val artists: List<Artist>) : HomeItem()
    /** The new-release songs; [failed] when they could not be read. */
    data class NewReleases(
        val tracks: List<MusicTrack>,
        val failed: Boolean = false,
        val currentTrackId: String? = null,
    ) : HomeItem()
    data class GenreItem(val genres: List<GenreMusic>) : HomeItem()
    data class CompactPlaylists(val title: String, val playlists: List<CompactPlaylist>) : HomeItem()
    data class SimplePlaylists(val title: String, val playlists: List<CompactPlaylist>) : HomeItem()
}

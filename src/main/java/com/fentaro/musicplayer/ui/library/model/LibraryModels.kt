/*
 * Declares the library list's entries as sealed HomeEntry types: section headers that carry
 * whether they offer a show-more link, the playlists section, and that section's cards.
 */
package com.fentaro.musicplayer.ui.library.model

import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.domain.models.Playlist

/** A section header of the library list; [showMore] ones open the section's screen. */
sealed class LibraryHeaderItem(val showMore: Boolean) : HomeEntry {
    /**
     * Only the favourites header decides showMore when built; the other headers are fixed to
     * false.
     */
    class FavouritesHeader(showMore: Boolean) : LibraryHeaderItem(showMore)
    object RecentHeader : LibraryHeaderItem(false)
    object PlaylistsHeader : LibraryHeaderItem(false)
    object HeavyHeader : LibraryHeaderItem(false)
}

sealed class LibraryItem : HomeEntry {
    /** The playlists section: the create-playlist card, then the playlists. */
    data class Playlists(val items: List<LibraryPlaylistItem>) : LibraryItem()

    /**
     * Nested in LibraryItem but typed as a LibraryPlaylistItem, so it can sit in Playlists.items
     * beside the saved playlists.
     */
    object CreatePlaylist : LibraryPlaylistItem()
}

sealed class LibraryPlaylistItem : HomeEntry {
    data class CustomPlaylist(val playlist: Playlist) : LibraryPlaylistItem()
}

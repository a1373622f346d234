package com.fentaro.musicplayer.utils

import androidx.annotation.StringRes
import com.fentaro.musicplayer.MusicApp
import com.fentaro.musicplayer.ui.library.model.LibraryHeaderItem
import com.mousiki.shared.ui.home.model.HeaderItem
import stream.freemusicplayer.youtube.music.app.R

/** Gives the text of a string resource. */
object TitleResolver {
    fun resolve(@StringRes id: Int): String = MusicApp.get().getString(id)
}

/** The title shown on a section header. */
fun HeaderItem.headerTitle(resolver: TitleResolver): CharSequence = resolver.resolve(
    when (this) {
        HeaderItem.ArtistsHeader -> R.string.home_artists
        is HeaderItem.NewReleaseHeader -> R.string.title_new_release
        HeaderItem.GenresHeader -> R.string.genres
        HeaderItem.AllGenresHeader -> R.string.home_all_genres
    }
)

/** The title shown on a library section header. */
fun LibraryHeaderItem.headerTitle(resolver: TitleResolver): CharSequence = resolver.resolve(
    when (this) {
        is LibraryHeaderItem.FavouritesHeader -> R.string.library_favourites
        LibraryHeaderItem.RecentHeader -> R.string.library_recently_played
        LibraryHeaderItem.PlaylistsHeader -> R.string.library_playlists
        LibraryHeaderItem.HeavyHeader -> R.string.library_heavy
    }
)

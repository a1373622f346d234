/*
 * Holds one song list as a Resource state flow, filled by the injected suspend reader when created
 * and on every reload. Playback goes through the delegated PlaySongDelegate, using the tracks from
 * the last successful load as the queue. The factory sets the reader to the catalogue's
 * new-release playlist unless another is given.
 */
package com.fentaro.musicplayer.ui.popular

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fentaro.musicplayer.MusicApp
import com.fentaro.musicplayer.ui.home.HomeContent
import com.mousiki.shared.data.remote.CatalogueService
import com.mousiki.shared.data.remote.loadResource
import com.mousiki.shared.domain.models.DisplayableItem
import com.mousiki.shared.domain.models.MusicTrack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.PlaySongDelegate
import unnamed.PlaySongDelegateImpl
import unnamed.Resource

/**
 * The songs of one catalogue read (by default the new-release playlist), and playing them.
 */
class PopularSongsViewModel(
    private val readSongs: suspend () -> List<MusicTrack>,
    playSongDelegate: PlaySongDelegate = PlaySongDelegateImpl(),
) : ViewModel(), PlaySongDelegate by playSongDelegate {

    private val songs = MutableStateFlow<Resource<List<DisplayableItem>>>(Resource.Loading)
    val songsFlow: Flow<Resource<List<DisplayableItem>>> = songs

    /**
     * Empty while loading or after a failure; items that are not tracks are dropped.
     */
    private val tracks: List<MusicTrack>
        get() = (songs.value as? Resource.Success)?.data.orEmpty().filterIsInstance<MusicTrack>()

    init {
        reload()
    }

    fun reload() {
        // Set to Loading first, so observers see a loading state between the old and new results.
        songs.value = Resource.Loading
        // Runs in viewModelScope, so a read still running is cancelled when the view model is
        // cleared.
        viewModelScope.launch { songs.value = loadResource { readSongs() } }
    }

    fun onClickTrack(track: MusicTrack) = playTrack(track, tracks)

    fun onClickTrackPlayAll() {
        // Plays the list from its first song; does nothing when there are no tracks.
        tracks.firstOrNull()?.let { playTrack(it, tracks) }
    }

    /** The list marks the current song as it is drawn again; nothing is kept here. */
    fun onPlaybackStateChanged() = Unit
}

/**
 * Passes the reader through to the view model; the default reads the new-release playlist id from
 * the home content.
 */
class PopularSongsViewModelFactory(
    private val readSongs: suspend () -> List<MusicTrack> = {
        CatalogueService.playlistSongs(HomeContent(MusicApp.get()).newReleasePlaylistId).tracks
    },
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PopularSongsViewModel(readSongs) as T
}

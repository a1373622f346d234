/*
 * Shows a playlist's songs through a PopularSongsViewModel whose song reader is chosen from the
 * arguments: library playlists are read from MediaDbSnapshot, the others from the catalogue
 * service. The screen title and the playlist name both come from the "artist" argument's name.
 * Library playlists also reload whenever the media database reports a change, since their songs
 * can be edited elsewhere.
 */
package com.fentaro.musicplayer.ui.playlist.songs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.fentaro.musicplayer.ui.common.songs.SongsArgumentKeys
import com.fentaro.musicplayer.ui.popular.PopularSongsViewModel
import com.fentaro.musicplayer.ui.popular.PopularSongsViewModelFactory
import com.mousiki.shared.data.models.Artist
import com.mousiki.shared.data.remote.CatalogueService
import com.mousiki.shared.domain.models.MusicTrack
import unnamed.MediaDbSnapshot
import unnamed.observe

/**
 * The songs of a playlist, named after the "artist" argument the cards pass.
 */
class PlaylistSongsFragment : SongsArgumentKeys<PopularSongsViewModel>() {
    private val viewModel by viewModels<PopularSongsViewModel> {
        // A missing id becomes an empty string and is read as such.
        val playlistId = requireArguments().getString(ARG_PLAYLIST_ID).orEmpty()
        PopularSongsViewModelFactory {
            // isCustom is checked inside the reader, so it is evaluated again at every load,
            // including reloads.
            if (isCustom) MediaDbSnapshot.instance.playlistTracks(playlistId) else CatalogueService.playlistSongs(playlistId).tracks
        }
    }

    /** Whether the playlist is one of the library's own, read from the device. */
    val isCustom get() = arguments?.getBoolean(ARG_CUSTOM) == true

    /**
     * Hands the shared view model to the base screen.
     */
    override fun provideViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "artist" argument leaves both titles empty.
        val name = arguments?.getParcelable<Artist>("artist")?.name.orEmpty()
        binding.txtScreenTitle.text = name
        binding.txtPlaylistName.text = name
        // A click handled by the list, such as a retry, runs the whole read again.
        binding.recyclerView.setClickHandler { viewModel.reload() }
        // Every Resource state, whether loading, success or failure, goes to the base screen's
        // list display.
        observe(viewModel.songsFlow.asLiveData(), ::showListState)
        if (isCustom) observe(MediaDbSnapshot.instance.changes) { viewModel.reload() }
    }

    override fun onClickTrack(track: MusicTrack) = viewModel.onClickTrack(track)

    override fun onClickTrackPlayAll() = viewModel.onClickTrackPlayAll()

    companion object {
        /** The playlist id argument. */
        const val ARG_PLAYLIST_ID = "playlist_id"

        /** True for a playlist of the library. */
        const val ARG_CUSTOM = "custom_playlist"
    }
}

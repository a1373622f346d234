/*
 * Shows one artist's songs in the shared songs screen. The artist comes from the fragment
 * arguments, and the view model loads the songs of the artist's channel. Loading, results and
 * errors flow into showListState, and taps go to the view model.
 */
package com.fentaro.musicplayer.ui.artists.songs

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
import unnamed.observe

/**
 * The songs of the channel of the [Artist] it receives.
 */
class ArtistSongsFragment : SongsArgumentKeys<PopularSongsViewModel>() {
    /**
     * The argument is required: a fragment opened without it throws on first use.
     */
    private val artist by lazy { requireArguments().getParcelable<Artist>("artist")!! }

    private val viewModel by viewModels<PopularSongsViewModel> {
        PopularSongsViewModelFactory { CatalogueService.channelSongs(artist.channelId).tracks }
    }

    override fun provideViewModel() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.txtScreenTitle.text = artist.name
        binding.txtPlaylistName.text = artist.name
        // A click on the list asks the view model to load again.
        binding.recyclerView.setClickHandler { viewModel.reload() }
        observe(viewModel.songsFlow.asLiveData(), ::showListState)
    }

    override fun onClickTrack(track: MusicTrack) = viewModel.onClickTrack(track)

    override fun onClickTrackPlayAll() = viewModel.onClickTrackPlayAll()
}

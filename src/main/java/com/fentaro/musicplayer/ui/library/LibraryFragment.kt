/*
 * Builds the library tab from one delegation adapter fed by the view model's list of HomeEntry
 * items, with a banner ad loaded under it. Song taps in the recent, favourite and most-played
 * sections share one play callback, which prepares the hosting activity and then lets the view
 * model play the track within its section's list. Playlist taps arrive from the view model as open
 * events and navigate either to the favourites screen or to the generic playlist-songs screen.
 */
package com.fentaro.musicplayer.ui.library

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.ui.playlist.songs.PlaylistSongsFragment
import com.fentaro.musicplayer.utils.viewBinding
import com.google.android.gms.ads.AdRequest
import com.mousiki.shared.data.models.Artist
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.domain.models.MusicTrack
import stream.freemusicplayer.youtube.music.app.R
import unnamed.BannerRecyclerBinding
import unnamed.BaseDelegationAdapter
import unnamed.BaseFragment
import unnamed.FavouritesSongsView
import unnamed.HeavySongsView
import unnamed.LibraryHeaderAdapter
import unnamed.LibraryPlaylistsAdapter
import unnamed.LibrarySettingsAdapter
import unnamed.LibraryViewModel
import unnamed.MediaDbSnapshot
import unnamed.RecentSongsAdapter
import unnamed.observe
import unnamed.observeEvent

/**
 * The library tab: settings entry, recently played, favourites, most played and playlists, under
 * a banner ad.
 */
class LibraryFragment : BaseFragment<LibraryViewModel>(R.layout.fragment_library) {
    /**
     * Lazy so the string is read only once the fragment is attached and resources are available.
     */
    override val title: String by lazy { getString(R.string.menu_library) }

    override val viewModel by viewModels<LibraryViewModel>()

    private val binding by viewBinding(BannerRecyclerBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prepares playback only when the host is a MainActivity; the view model plays the track
        // either way, with the tapped section's list as the queue.
        val play = { track: MusicTrack, tracks: List<MusicTrack> ->
            (activity as? MainActivity)?.prepareForPlayback()
            viewModel.playTrack(track, tracks)
        }
        // A single adapter for the whole tab; every item list from the view model goes to it
        // through submitList below.
        val adapter = BaseDelegationAdapter<List<HomeEntry>>(
            listOf(
                LibrarySettingsAdapter(),
                LibraryHeaderAdapter(),
                RecentSongsAdapter(play),
                FavouritesSongsView(play),
                HeavySongsView(play),
                LibraryPlaylistsAdapter(viewModel),
            )
        )
        binding.recyclerView.adapter = adapter
        // Loads a new banner ad each time the view is created.
        binding.bannerAdView.loadAd(AdRequest.Builder().build())
        observe(viewModel.items, adapter::submitList)
        // The favourites playlist is recognised by its fixed id and opens its own screen; every
        // other playlist goes to the generic songs screen.
        observeEvent(viewModel.openPlaylist) { playlist ->
            if (playlist.id == MediaDbSnapshot.FAVOURITES_ID) {
                findNavController().navigate(R.id.action_libraryFragment_to_favouriteSongsFragment)
            } else {
                // ARG_CUSTOM true makes PlaylistSongsFragment read the songs from MediaDbSnapshot
                // instead of the catalogue. The "artist" entry carries the playlist title that
                // becomes the screen's heading.
                findNavController().navigate(
                    R.id.action_libraryFragment_to_playlistVideosFragment,
                    bundleOf(
                        PlaylistSongsFragment.ARG_PLAYLIST_ID to playlist.id,
                        PlaylistSongsFragment.ARG_CUSTOM to true,
                        "artist" to Artist(playlist.title, "US", playlist.id),
                    )
                )
            }
        }
    }
}

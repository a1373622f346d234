/*
 * Shows the view model's favourite songs in a recycler view, or an empty image and error text when
 * the list is empty. Tapping a song collapses the player in MainActivity before the view model
 * plays it, and the options action opens a TrackOptionsSheet for that track.
 */
package com.fentaro.musicplayer.ui.favourite

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.ui.common.songs.SongsAdapter
import com.fentaro.musicplayer.utils.viewBinding
import stream.freemusicplayer.youtube.music.app.R
import unnamed.BaseFragment
import unnamed.EmptySongsListBinding
import unnamed.TrackOptionsSheet
import unnamed.hide
import unnamed.observe
import unnamed.show

class FavouriteSongsFragment : BaseFragment<FavouriteViewModel>(R.layout.fragment_play_list) {
    override val title by lazy { getString(R.string.favourites) }

    /**
     * NewInstanceFactory creates the view model through its no-argument constructor.
     */
    override val viewModel by viewModels<FavouriteViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }

    private val binding by viewBinding(EmptySongsListBinding::bind)

    private val adapter by lazy {
        SongsAdapter(onPlay = {
            (requireActivity() as MainActivity).collapsePlayer()
            viewModel.play(it)
        }, onOptions = { track ->
            TrackOptionsSheet().apply {
                // putParcelable requires the track to implement Parcelable.
                arguments = Bundle().apply { putParcelable("MUSIC_TRACK", track) }
                show(this@FavouriteSongsFragment.childFragmentManager, tag)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Each non-empty emission replaces the adapter's items with a mutable copy; an empty
        // emission only changes visibility and does not clear the adapter.
        observe(viewModel.songs()) {
            if (it.isNotEmpty()) {
                binding.recyclerView.show()
                binding.emptyImage.hide()
                binding.errorText.hide()
                adapter.setItems(it.toMutableList())
            } else {
                binding.recyclerView.hide()
                binding.emptyImage.show()
                binding.errorText.show()
            }
        }
    }
}

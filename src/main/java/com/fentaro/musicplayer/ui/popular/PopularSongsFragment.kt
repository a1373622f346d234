/*
 * Shows a song list that comes from the view model's songsFlow, which is turned into LiveData and
 * observed once the view exists. Each non-null state updates the header image first and then the
 * list. Only a Success state can set the header, and only once per view. Taps on a track, play-all
 * and playback changes are passed on to the view model, and tapping reload calls
 * viewModel.reload().
 */
package com.fentaro.musicplayer.ui.popular

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.fentaro.musicplayer.ui.common.songs.AppImage
import com.fentaro.musicplayer.ui.common.songs.SongsArgumentKeys
import com.fentaro.musicplayer.ui.common.songs.currentImage
import com.mousiki.shared.domain.models.DisplayableItem
import com.mousiki.shared.domain.models.MusicTrack
import com.mousiki.shared.domain.models.ThumbnailItem
import stream.freemusicplayer.youtube.music.app.R
import unnamed.PlaybackState
import unnamed.Resource
import unnamed.observe

class PopularSongsFragment : SongsArgumentKeys<PopularSongsViewModel>() {
    private val viewModel by viewModels<PopularSongsViewModel> { PopularSongsViewModelFactory() }

    override fun provideViewModel() = viewModel

    /**
     * Set to true once the header image has been applied. It is cleared when the view is
     * destroyed, because the fragment can outlive its view.
     */
    private var imageLoaded = false

    // Uses the first item's thumbnail as header image, once per view
    private fun showHeaderImage(state: Resource<List<DisplayableItem>>) {
        // If an image is already shown, a thumbnail from the list never replaces it.
        if (currentImage() != null) return
        when (state) {
            is Resource.Success -> {
                if (imageLoaded) return
                // Gives null for an empty list or a first item that is not a ThumbnailItem. The
                // flag then stays false, so a later Success can still set the image.
                val url = state.data.getOrNull(0)?.takeIf { it is ThumbnailItem }?.let { (it as ThumbnailItem).thumbnailUrl }
                url?.let {
                    imageLoaded = true
                    setHeaderImage(AppImage.AppImageUrl(it))
                }
            }
            else -> Unit
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this reset, a view rebuilt from the back stack would never get a header image,
        // because the flag stays true as long as the fragment lives.
        imageLoaded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.songsFlow.asLiveData()) { state ->
            if (state == null) return@observe
            showHeaderImage(state)
            showListState(state)
        }
        binding.recyclerView.setClickHandler(
            ReloadClickHandler {
                viewModel.reload()
            }
        )
        binding.txtPlaylistName.text = getString(R.string.title_new_release)
        binding.txtScreenTitle.text = getString(R.string.title_new_release)
    }

    override fun onClickTrack(track: MusicTrack) {
        viewModel.onClickTrack(track)
    }

    override fun onClickTrackPlayAll() {
        viewModel.onClickTrackPlayAll()
    }

    override fun onPlaybackStateChanged(state: PlaybackState) {
        // The state is not used. The view model is only told that playback changed.
        viewModel.onPlaybackStateChanged()
    }
}

/*
 * Base for screens that list a playlist's songs under a header. Subclasses supply the view model,
 * handle taps and pass loaded content to showListState. That one call drives the shimmer, error
 * text, song list, song count and play-all button together. The header image comes from the
 * APP_IMAGE argument or a later setHeaderImage call. Each playback state change rebinds the list
 * so the bold mark stays on the current song.
 */
package com.fentaro.musicplayer.ui.common.songs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.fentaro.musicplayer.player.services.PlaybackStateSource
import com.fentaro.musicplayer.utils.viewBinding
import com.mousiki.shared.domain.models.DisplayableItem
import com.mousiki.shared.domain.models.MusicTrack
import com.squareup.picasso.Picasso
import stream.freemusicplayer.youtube.music.app.R
import unnamed.PlaybackState
import unnamed.PlaylistHeaderBinding
import unnamed.Resource
import unnamed.TrackOptionsSheet
import unnamed.BaseViewModelFragment
import unnamed.bindClick
import unnamed.observe

/**
 * Base of the songs screens: a header with the screen title, the playlist's name, its number of
 * songs and image, play all, and the song list with its loading and error states.
 */
abstract class SongsArgumentKeys<VM : ViewModel> : BaseViewModelFragment<VM>(R.layout.fragment_playlist) {

    protected val binding by viewBinding(PlaylistHeaderBinding::bind)

    /**
     * Created once per fragment, so it outlives view recreation and is attached again to each new
     * list.
     */
    private val songsAdapter by lazy { SongsAdapter(::onClickTrack) { showOptions(it) } }

    /**
     * Cleared along with the view, so currentImage() returns null between onDestroyView and the
     * next image being set.
     */
    internal var headerImage: AppImage? = null
        private set

    abstract fun onClickTrack(track: MusicTrack)

    abstract fun onClickTrackPlayAll()

    open fun onPlaybackStateChanged(state: PlaybackState) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        binding.recyclerView.adapter = songsAdapter
        binding.btnBack.bindClick { findNavController().navigateUp() }
        binding.btnPlayAll.bindClick { onClickTrackPlayAll() }
        // Applied again on each view creation, because a new view starts without the image.
        arguments?.getParcelable<AppImage>(APP_IMAGE)?.let(::setHeaderImage)
        observe(PlaybackStateSource.playbackState) {
            // The subclass hook runs first; then all rows rebind so the bold mark moves to the
            // current song.
            onPlaybackStateChanged(it)
            songsAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        headerImage = null
    }

    fun setHeaderImage(image: AppImage) {
        headerImage = image
        listOf(binding.imgArtist, binding.imgBackground).forEach { it.load(image) }
    }

    private fun ImageView.load(image: AppImage) {
        when (image) {
            is AppImage.AppImageName -> setImageResource(resources.getIdentifier(image.name, "drawable", context.packageName))
            is AppImage.AppImageUrl -> if (image.url.isNotEmpty()) {
                Picasso.get().load(image.url).placeholder(R.drawable.playlist_placeholder).into(this)
            }
        }
    }

    fun showListState(state: Resource<List<DisplayableItem>>) {
        binding.shimmerView.root.isVisible = state is Resource.Loading
        binding.recyclerView.showError(if (state is Resource.Error) getString(R.string.load_error) else null)
        // Only MusicTrack items are kept. Loading and error states give an empty list, a count of
        // 0 and a disabled play-all button.
        val tracks = (state as? Resource.Success)?.data.orEmpty().filterIsInstance<MusicTrack>()
        songsAdapter.setItems(tracks.toMutableList())
        binding.txtNumberOfSongs.text = resources.getQuantityString(R.plurals.songs_count, tracks.size, tracks.size)
        binding.btnPlayAll.isEnabled = tracks.isNotEmpty()
    }

    private fun showOptions(track: MusicTrack) = TrackOptionsSheet.show(childFragmentManager, track)

    companion object {
        /** The header image argument, an [AppImage]. */
        const val APP_IMAGE = "app_image"
    }
}

/** The header image the songs screen shows, null before one is set. */
fun SongsArgumentKeys<*>.currentImage(): AppImage? = headerImage

/*
 * When the create button is tapped, checks the trimmed name and creates the playlist with the
 * tracks array passed under the picker's key. It then hides the keyboard and returns using the
 * same back-stack rule as the playlist picker.
 */
package com.fentaro.musicplayer.ui.playlist.create

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.fentaro.musicplayer.utils.viewBinding
import com.mousiki.shared.domain.models.MusicTrack
import stream.freemusicplayer.youtube.music.app.R
import unnamed.MediaDbSnapshot
import unnamed.PlaylistCreateBinding
import unnamed.bindClick
import unnamed.dismissKeyboard
import unnamed.showToolbar

/**
 * Creates a playlist under the typed name, holding the songs it receives, then goes back.
 */
class CreatePlaylistFragment : Fragment(R.layout.fragment_create_playlist) {
    private val binding by viewBinding(PlaylistCreateBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbar()
        binding.createButton.bindClick {
            val name = binding.playlistNameEdit.text.toString().trim()
            // An empty or whitespace-only name stops here and shows an error on the field.
            if (name.isEmpty()) {
                binding.playlistNameEdit.error = getString(R.string.playlist_name_required)
                return@bindClick
            }
            // With no arguments or no array, the playlist is created empty; every element must be
            // a MusicTrack or the cast throws.
            val tracks = arguments?.getParcelableArray(AddTrackToPlaylistFragment.tracksKey()).orEmpty().map { it as MusicTrack }
            MediaDbSnapshot.instance.createPlaylist(name, tracks)
            it.dismissKeyboard()
            // 0 when the argument is missing, which sends the screen straight to navigateUp.
            val origin = arguments?.getInt(AddTrackToPlaylistFragment.arg_return_destination) ?: 0
            if (origin == 0 || !findNavController().popBackStack(origin, false)) findNavController().navigateUp()
        }
    }
}

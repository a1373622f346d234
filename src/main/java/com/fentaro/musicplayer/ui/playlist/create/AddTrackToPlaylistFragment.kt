/*
 * Lists the saved playlists, read once when the view is created; tapping one appends the received
 * song through MediaDbSnapshot and returns. The create button passes the song as a one-element
 * tracks array to the create screen, together with the same return destination, and that screen
 * returns by the same rule. Returning pops back to the destination id given in the arguments, or
 * navigates up when that id is 0 or not on the back stack.
 */
package com.fentaro.musicplayer.ui.playlist.create

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.utils.viewBinding
import com.mousiki.shared.domain.models.MusicTrack
import com.mousiki.shared.domain.models.Playlist
import stream.freemusicplayer.youtube.music.app.R
import unnamed.MediaDbSnapshot
import unnamed.PlaylistPickerBinding
import unnamed.bindClick
import unnamed.inflate
import unnamed.showToolbar

/**
 * Picks the playlist that the song it receives joins, or creates a new one with it; then goes
 * back to the screen the song came from.
 */
class AddTrackToPlaylistFragment : Fragment(R.layout.fragment_add_to_playlist) {
    private val binding by viewBinding(PlaylistPickerBinding::bind)
    /**
     * The song argument is required: reading it throws on first use if it is missing.
     */
    private val track by lazy { requireArguments().getParcelable<MusicTrack>(arg_track)!! }
    /**
     * getInt gives 0 when the argument is missing, and 0 means there is no return destination.
     */
    private val origin by lazy { requireArguments().getInt(arg_return_destination) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbar()
        // Read once, so playlists created or changed later appear only when the view is created
        // again.
        val playlists = MediaDbSnapshot.instance.playlists()
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = playlists.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(parent.inflate(android.R.layout.simple_list_item_2)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val playlist = playlists[position]
                holder.itemView.findViewById<TextView>(android.R.id.text1).text = playlist.title
                // The plural form follows the count, so "1 song" and "5 songs" each get their
                // right wording.
                holder.itemView.findViewById<TextView>(android.R.id.text2).text =
                    resources.getQuantityString(R.plurals.playlist_tracks_counts, playlist.itemsCount, playlist.itemsCount)
                holder.itemView.bindClick { addTo(playlist) }
            }
        }
        binding.createPlaylistButton.bindClick {
            findNavController().navigate(
                R.id.createPlaylistFragment,
                bundleOf(tracksKey() to arrayOf(track), arg_return_destination to origin),
            )
        }
    }

    private fun addTo(playlist: Playlist) {
        MediaDbSnapshot.instance.addToPlaylist(playlist.id, track)
        // popBackStack with inclusive false leaves the origin screen on top. It returns false when
        // that destination is not on the stack, and the fragment then simply navigates up.
        if (origin == 0 || !findNavController().popBackStack(origin, false)) findNavController().navigateUp()
    }

    companion object {
        const val arg_track = "track"
        const val arg_return_destination = "return_destination"

        /** The songs argument of the create-playlist screen. */
        fun tracksKey() = "tracks"
    }
}

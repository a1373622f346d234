package com.fentaro.musicplayer.ui.playlist.songs

import androidx.fragment.app.Fragment

/**
 * The songs of a playlist.
 */
class PlaylistSongsFragment : Fragment() {

    companion object {
        /** The playlist id argument. */
        const val ARG_PLAYLIST_ID = "playlist_id"
    }
}

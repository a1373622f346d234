/*
 * Turns song options into changes on the shared MediaDbSnapshot instance, and tells whether an
 * options sheet sits inside a custom playlist screen. The view model holds no state of its own.
 * Removal from a playlist needs the id that playlistIdOf gives.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.fentaro.musicplayer.ui.playlist.songs.PlaylistSongsFragment
import com.mousiki.shared.domain.models.MusicTrack

/** The library changes that a song's options make. */
class TrackActionsViewModel {
    fun addFavorite(track: MusicTrack) = MediaDbSnapshot.instance.addFavorite(track)

    fun removeFavorite(track: MusicTrack) = MediaDbSnapshot.instance.removeFavorite(track.id)

    fun removeFromPlaylist(track: MusicTrack, playlistId: String?) {
        // A null playlist id makes this do nothing.
        playlistId?.let { MediaDbSnapshot.instance.removeFromPlaylist(it, track.id) }
    }
}

/** Whether a song's options were opened from one of the library's playlists, and which. */
object PlaylistMembership {
    /**
     * Null unless the sheet's direct parent is a PlaylistSongsFragment whose isCustom is true and
     * whose arguments hold a playlist id.
     */
    fun playlistIdOf(sheet: Fragment): String? = (sheet.parentFragment as? PlaylistSongsFragment)
        ?.takeIf { it.isCustom }?.arguments?.getString(PlaylistSongsFragment.ARG_PLAYLIST_ID)

    fun isInCurrentPlaylist(sheet: Fragment): Boolean = playlistIdOf(sheet) != null
}

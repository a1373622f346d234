/*
 * Decides how a tapped song starts along with its queue. The implementation hands both to the
 * shared playback controller, and view models expose it through Kotlin delegation.
 */
package unnamed

import com.mousiki.shared.domain.models.MusicTrack

interface PlaySongDelegate {
    fun playTrack(track: MusicTrack, queue: List<MusicTrack>)
}

/** Plays a track within its queue through the playback controller. */
class PlaySongDelegateImpl : PlaySongDelegate {
    override fun playTrack(track: MusicTrack, queue: List<MusicTrack>) {
        PlaybackController.instance.playQueue(track, queue)
    }
}

/*
 * Keeps a display copy of the player's queue in which each item is flagged as current, playing or
 * already played, and exposes it as LiveData. Changes to the controller's current track and to the
 * saved queue both call refreshNowPlayingQueue, which reads the controller's queue again and sends
 * it through updateStates before posting. Remove and move act on the controller and then refresh,
 * while starting a new track goes through the delegated PlaySongDelegate. The queue field is the
 * state the index-based methods read, so UI indexes must refer to the most recently posted list.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fentaro.musicplayer.player.services.PlaybackStateSource
import com.fentaro.musicplayer.utils.asEvent
import com.mousiki.shared.domain.models.MusicTrack
import com.mousiki.shared.domain.models.QueueItem
import com.mousiki.shared.domain.models.mapToDomain
import kotlinx.coroutines.launch

class QueueViewModel(
    playSongDelegate: PlaySongDelegate
) : ViewModel(),
    PlaySongDelegate by playSongDelegate {

    private val _songs = MediatorLiveData<List<QueueItem>>()
    val songsLiveData: LiveData<List<QueueItem>> = _songs
    private val _currentTrack = MediatorLiveData<Event<MusicTrack>>()
    val currentTrackLiveData: LiveData<Event<MusicTrack>> = _currentTrack
    private var queue: List<QueueItem> = emptyList()

    init {
        // Rebuild the queue whenever the player's current track changes
        _songs.addSource(PlaybackController.instance) { refreshNowPlayingQueue() }
        // and whenever the controller saves a changed queue (a song added after the current one)
        _songs.addSource(QueueRepository.instance.savedQueue) { refreshNowPlayingQueue() }
    }

    private fun refreshNowPlayingQueue() {
        // orEmpty turns a null controller queue into an empty list, so an empty list gets posted.
        queue = PlaybackController.instance.getQueue().orEmpty().map { it.mapToDomain() }
        updateStates(PlaybackStateSource.value)
    }

    fun isCurrentTrack(index: Int): Boolean {
        // Matches by track id; returns -1 when nothing is playing or the track isn't in the list,
        // so no valid index counts as current.
        val currentIndex = queue.indexOfFirst {
            it.track.id == PlaybackController.instance.value?.id
        }
        return currentIndex == index
    }

    fun setCurrentTrack(track: MusicTrack) {
        _currentTrack.value = track.asEvent()
    }

    fun onClickTrack(track: MusicTrack) = viewModelScope.launch {
        // Tapping the track that is already playing or buffering toggles pause. Any other track,
        // or the current one while paused, starts playback with the whole controller queue as
        // context.
        if (PlaybackController.instance.isCurrentTrack(track) && (PlaybackStateSource.isPlaying() || PlaybackStateSource.isBuffering())) {
            PlaybackController.instance.togglePlayPause()
        } else {
            playTrack(track, PlaybackController.instance.getQueue().orEmpty())
        }
    }

    fun removeTrack(index: Int) {
        // The current track can't be removed; other indexes must be within the last refreshed
        // list, or queue[index] throws.
        if (isCurrentTrack(index)) return
        PlaybackController.instance.removeFromQueue(queue[index].track)
        refreshNowPlayingQueue()
    }

    fun moveTrack(fromIndex: Int, toIndex: Int) {
        val currentIndex = queue.indexOfFirst {
            it.track.id == PlaybackController.instance.value?.id
        }
        // Only moves strictly after the current track go through: with the current track at 2, a
        // move from 3 to 5 is applied, but 1→4 or 4→2 is ignored. With no current track the index
        // is -1, so any move is allowed.
        if (fromIndex <= currentIndex || toIndex <= currentIndex) return
        PlaybackController.instance.moveQueueItem(fromIndex, toIndex)
        refreshNowPlayingQueue()
    }

    fun updateStates(playbackState: PlaybackState?) {
        // Starts at Int.MAX_VALUE, so every item before the current one satisfies index <
        // currentIndex and is marked played. Items after it compare against the real index and are
        // not. With 4 items and the current one at 2, items 0 and 1 are played and item 3 is not.
        // If nothing is current, all items count as played.
        var currentIndex = Int.MAX_VALUE

        queue = queue.mapIndexed { index, queueItem ->
            val isCurrent = PlaybackController.instance.isCurrentTrack(queueItem.track)
            if (isCurrent) {
                currentIndex = index
            }
            queueItem.copy(
                isCurrent = isCurrent,
                isPlaying = isCurrent && (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING),
                isPlayed = (!isCurrent && index < currentIndex),
            )
        }
        // postValue may be called from any thread, but the value arrives on the main thread later,
        // not immediately.
        _songs.postValue(queue)
    }
}

/*
 * Holds the current track as this LiveData's value and keeps one process-wide queue in a static
 * field, turning playback actions into intents for the music player service. Skip methods work out
 * the next or previous track from the queue and the play mode in AppSettings, post it, then ask
 * the service to play. Queue edits replace the static list; playQueue, addAfterCurrent and
 * startQueue also push it to QueueRepository, while removeFromQueue and moveQueueItem only replace
 * the field. Each service command is sent only when ServiceUtils.isAvailable is true for the app
 * context; otherwise it is silently dropped.
 */
package unnamed;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.fentaro.musicplayer.MusicApp;
import com.fentaro.musicplayer.player.services.MusicPlayerService;
import com.fentaro.musicplayer.player.services.PlaybackStateSource;
import com.fentaro.musicplayer.utils.ServiceUtils;
import com.mousiki.shared.domain.models.MusicTrack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single shared instance exists because the constructor is private; the queue is static, so
 * every caller sees the same list.
 */
public final class PlaybackController extends MutableLiveData<MusicTrack> {
    /**
     * Null until playQueue or startQueue sets it; removeFromQueue and moveQueueItem leave a null
     * queue null.
     */
    private static List<MusicTrack> queue;
    public static final PlaybackController instance = new PlaybackController();

    private PlaybackController() {
    }

    // Publishes the new queue only when it differs from the old one.
    private final void syncQueue(List<MusicTrack> oldQueue, List<MusicTrack> newQueue) {
        // Different sizes publish at once; equal sizes fall through to element-wise list equality.
        // For example, old [A, B] with new [B, A] publishes, while old [A, B] with new [A, B] does
        // not.
        if (oldQueue.size() != newQueue.size()) {
            QueueRepository.instance.update(newQueue);
        } else if (!Intrinsics.areEqual(oldQueue, newQueue)) {
            QueueRepository.instance.update(newQueue);
        }
    }

    private final void prepareCue() {
        Intent it;
        // Sends a prepare request instead of play; startQueue uses it to set up the track without
        // starting playback.
        if (ServiceUtils.isAvailable(MusicApp.Companion.getContext())) {
            it = new Intent(MusicApp.Companion.getContext(),
                    MusicPlayerService.class);
            it.putExtra("prepare_cue", true);
            MusicApp.Companion.getContext().startService(it);
        }
    }

    // Resolves the track after the current one according to the play mode.
    private final MusicTrack nextTrack() {
        // Returns null when there is no queue, the queue is empty, or getValue() gives null.
        List<MusicTrack> list = queue;
        if (list != null) {
            boolean inRange = false;
            if (list.isEmpty()) {
                return null;
            }
            MusicTrack track = getValue();
            if (track != null) {
                switch (AppSettings.instance.getPlayMode()) {
                    case SEQUENTIAL:
                        // getOrNull gives null past the end, so on the last track skipToNext does
                        // nothing. A current track missing from the list gives indexOf -1, which
                        // becomes index 0, the first track.
                        track = CollectionsKt.getOrNull(list, list
                                .indexOf(track) + 1);
                        break;
                    // The current track is returned unchanged, so skipping replays it.
                    case REPEAT_ONE:
                        break;
                    case REPEAT_ALL:
                        int nextIndex = list.indexOf(track) + 1;
                        // Wraps to the start. With three tracks and the current one at index 2,
                        // nextIndex is 3, which is greater than lastIndex 2, so list.get(0) is
                        // chosen.
                        if (nextIndex >= 0 && nextIndex <= CollectionsKt.getLastIndex(list)) {
                            inRange = true;
                        }
                        track = inRange ? list.get(nextIndex) : list.get(0);
                        break;
                    case SHUFFLE:
                        // Drops every entry equal to the current track, including duplicates of
                        // it, so the random pick never repeats the current track.
                        Collection otherTracks = new ArrayList();
                        for (Object element : list) {
                            if (!Intrinsics.areEqual(element, track)) {
                                otherTracks.add(element);
                            }
                        }
                        track = (MusicTrack) RandomUtils.pickRandom(otherTracks);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return track;
            }
        }
        return null;
    }

    // Resolves the track before the current one according to the play mode.
    private final MusicTrack previousTrack() {
        List<MusicTrack> list = queue;
        if (list != null) {
            boolean inRange = false;
            if (list.isEmpty()) {
                return null;
            }
            MusicTrack track = getValue();
            if (track != null) {
                switch (AppSettings.instance.getPlayMode()) {
                    case SEQUENTIAL:
                        // On the first track, or when the current track is not in the list (index
                        // -2), getOrNull gives null and skipToPrevious does nothing.
                        track = CollectionsKt.getOrNull(list, list
                                .indexOf(track) - 1);
                        break;
                    case REPEAT_ONE:
                        break;
                    case REPEAT_ALL:
                        int previousIndex = list.indexOf(track) - 1;
                        if (previousIndex >= 0 && previousIndex <= CollectionsKt.getLastIndex(list)) {
                            inRange = true;
                        }
                        // Wraps to the end. The current track at index 0 gives -1, and a track
                        // missing from the list gives -2; both select the last element.
                        track = inRange ? list.get(previousIndex) : list.get(list.size() - 1);
                        break;
                    case SHUFFLE:
                        Collection otherTracks = new ArrayList();
                        for (Object element : list) {
                            if (!Intrinsics.areEqual(element, track)) {
                                otherTracks.add(element);
                            }
                        }
                        track = (MusicTrack) RandomUtils.pickRandom(otherTracks);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return track;
            }
        }
        return null;
    }

    public final void skipToPrevious() {
        MusicTrack musicTrack = previousTrack();
        if (musicTrack != null) {
            // postValue delivers the new value later on the main thread, so getValue may still
            // return the old track for a short time after this call.
            postValue(musicTrack);
            play();
        }
    }

    public final void playQueue(MusicTrack currentTrack, List<MusicTrack> queue) {
        // The comparison uses equals; when it matches, playback resumes and the passed queue is
        // ignored even if it differs from the stored one.
        if (Intrinsics.areEqual(getValue(), currentTrack)) {
            resume();
            return;
        }
        List<MusicTrack> oldQueue = PlaybackController.queue;
        // Treating a null old queue as empty lets syncQueue compare it. The first playQueue call
        // with a non-empty list therefore always publishes.
        if (oldQueue == null) {
            oldQueue = CollectionsKt.emptyList();
        }
        PlaybackController.queue = queue;
        postValue(currentTrack);
        play();
        syncQueue(oldQueue, queue);
    }

    public final void removeFromQueue(MusicTrack track) {
        List<MusicTrack> list = queue;
        // Works on a mutable copy; remove deletes only the first entry equal to track. The result
        // is not sent to QueueRepository.
        List<MusicTrack> newQueue = (list != null) ? CollectionsKt.toMutableList(list) : null;
        if (newQueue != null) {
            newQueue.remove(track);
        }
        PlaybackController.queue = newQueue;
    }

    public final void resume() {
        Intent it;
        if (ServiceUtils.isAvailable(MusicApp.Companion.getContext())) {
            it = new Intent(MusicApp.Companion.getContext(),
                    MusicPlayerService.class);
            it.putExtra("resume", true);
            MusicApp.Companion.getContext().startService(it);
        }
    }

    public final void scheduleTimer(int seconds) {
        Intent it;
        // The timer request is sent only while getValue() returns non-null.
        if (ServiceUtils.isAvailable(MusicApp.Companion.getContext()) && getValue() != null) {
            it = new Intent(MusicApp.Companion.getContext(),
                    MusicPlayerService.class);
            it.putExtra("schedule-timer", seconds);
            MusicApp.Companion.getContext().startService(it);
        }
    }

    public final void seekTo(long position) {
        Intent it;
        if (ServiceUtils.isAvailable(MusicApp.Companion.getContext())) {
            it = new Intent(MusicApp.Companion.getContext(),
                    MusicPlayerService.class);
            it.putExtra("seek-to", position);
            MusicApp.Companion.getContext().startService(it);
        }
    }

    public final void moveQueueItem(int fromIndex, int toIndex) {
        List<MusicTrack> list = queue;
        // A null queue stays null; the moved list is stored without updating QueueRepository.
        PlaybackController.queue = (list != null) ? QueueMover.move(list, fromIndex, toIndex) : null;
    }

    public final void togglePlayPause() {
        // The choice follows the service's reported playing state, not whether a current track is
        // set.
        if (PlaybackStateSource.instance.isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    /**
     * Inserts track right after each entry whose id matches the id from getValue(). The match is by id,
     * not equals. With no queue set, nothing changes.
     */
    public final void addAfterCurrent(MusicTrack track) {
        List newQueue = new ArrayList();
        List<MusicTrack> list = queue;
        if (list != null) {
            for (MusicTrack it : list) {
                newQueue.add(it);
                // Read on every iteration; when getValue() is null, the comparison is against
                // null.
                MusicTrack current = getValue();
                if (Intrinsics.areEqual(it.getId(),
                        current == null ? null : current.getId())) {
                    newQueue.add(track);
                }
            }

            // When no entry matches, newQueue has the same contents as list, so syncQueue
            // publishes nothing.
            PlaybackController.queue = newQueue;
            // list was read before the static field was replaced, so the comparison sees the
            // previous list.
            syncQueue(list, newQueue);
        }
    }

    public final void startQueue(MusicTrack currentTrack, List<MusicTrack> queue) {
        // Unlike playQueue, there is no same-track check, the repository is always updated, and
        // the service only prepares rather than plays.
        PlaybackController.queue = queue;
        postValue(currentTrack);
        prepareCue();
        QueueRepository.instance.update(queue);
    }

    public final List<MusicTrack> getQueue() {
        return queue;
    }

    public final boolean isCurrentTrack(MusicTrack musicTrack) {
        MusicTrack value = getValue();
        if (value == null) {
            return false;
        }
        // Matches by id, while playQueue's same-track check uses equals.
        return Intrinsics.areEqual(value.getId(), musicTrack.getId());
    }

    public final void pause() {
        Intent it;
        if (ServiceUtils.isAvailable(MusicApp.Companion.getContext())) {
            it = new Intent(MusicApp.Companion.getContext(),
                    MusicPlayerService.class);
            it.putExtra("pause", true);
            MusicApp.Companion.getContext().startService(it);
        }
    }

    public final void play() {
        Intent it;
        if (ServiceUtils.isAvailable(MusicApp.Companion.getContext())) {
            it = new Intent(MusicApp.Companion.getContext(),
                    MusicPlayerService.class);
            it.putExtra("play", true);
            MusicApp.Companion.getContext().startService(it);
        }
    }

    public final void skipToNext() {
        MusicTrack musicTrack = nextTrack();
        // A null result, such as the end of a sequential queue or an empty or unset queue, leaves
        // the current track and playback unchanged.
        if (musicTrack != null) {
            postValue(musicTrack);
            play();
        }
    }
}

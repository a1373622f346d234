/*
 * Supplies the library's recently played section to the shared songs Adapter: it claims entries of
 * type LibrarySectionItem.RecentlyPlayed, titles them with a fixed string resource, and hands
 * their tracks over as an already successful Resource, with its own empty-list message.
 */
package unnamed;

import com.fentaro.musicplayer.MusicApp;
import com.fentaro.musicplayer.ui.common.songs.Adapter;
import com.mousiki.shared.domain.models.MusicTrack;
import com.mousiki.shared.domain.models.HomeEntry;
import com.mousiki.shared.domain.models.QueueItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import stream.freemusicplayer.youtube.music.app.R;

public final class RecentSongsAdapter extends Adapter {
    /**
     * Defaults to false; isExpanded reports it to Adapter.
     */
    private boolean expanded;

    public RecentSongsAdapter(Function2<? super MusicTrack, ? super List<MusicTrack>, Unit> onVideoSelected) {
        super(onVideoSelected);
        Intrinsics.checkNotNullParameter(onVideoSelected, "onVideoSelected");
    }

    @Override
    protected boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public boolean isForViewType(List<? extends HomeEntry> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        return items.get(position) instanceof LibrarySectionItem.RecentlyPlayed;
    }

    @Override
    protected String getTitle(List<? extends HomeEntry> items, int position) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The title ignores items and position and is read through the application instance from
        // MusicApp.
        return MusicApp.Companion.get().getString(R.string.library_recently_played);
    }

    @Override
    protected Resource<List<QueueItem>> createContent(HomeEntry item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The cast relies on isForViewType having matched this entry; the tracks are wrapped
        // directly in Success, with no loading or error step.
        return new Resource.Success<>(((LibrarySectionItem.RecentlyPlayed) item).getTracks());
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.library_empty_recent_list;
    }
}

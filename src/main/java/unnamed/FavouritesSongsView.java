/*
 * Library section adapter that shows favourite tracks. It claims list positions that hold a
 * Favourites entry and titles every such section with the same string resource. It hands the
 * entry's tracks to the base adapter as already-loaded content.
 */
package unnamed;

import com.fentaro.musicplayer.MusicApp;
import com.fentaro.musicplayer.ui.common.songs.Adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.mousiki.shared.domain.models.HomeEntry;
import com.mousiki.shared.domain.models.MusicTrack;
import com.mousiki.shared.domain.models.QueueItem;

import java.util.List;

/**
 * 资料库中"收藏"分区的歌曲列表展示。
 */
public final class FavouritesSongsView extends Adapter {
  /**
   * @param onVideoSelected 视频列表条目被选中时的回调
   */
  public FavouritesSongsView(
          Function2<? super MusicTrack, ? super List<MusicTrack>, Unit> onVideoSelected) {
    super(onVideoSelected);
    Intrinsics.checkNotNullParameter(onVideoSelected, "onVideoSelected");
  }

  /** 返回可用于收藏歌曲展示视图的列表标题 */
  @Override
  protected String getTitle(List<? extends HomeEntry> items, int position) {
    Intrinsics.checkNotNullParameter(items, "items");
    // items and position are not used, so every favourites section gets the same title.
    return MusicApp.Companion.get().getString(stream.freemusicplayer.youtube.music.app.R.string.library_favourites);
  }

  /**
   * Never assigned in this class, so it stays false and isExpanded always returns false.
   */
  private boolean showEmpty;

  @Override
  protected boolean isExpanded() {
    return showEmpty;
  }

  /**
   * 返回指定位置的条目是否为"收藏"分区。
   */
  @Override
  public boolean isForViewType(List<? extends HomeEntry> items, int position) {
    Intrinsics.checkNotNullParameter(items, "items");
    // items.get throws IndexOutOfBoundsException for a position outside the list.
    return items.get(position) instanceof LibrarySectionItem.Favourites;
  }

  @Override
  protected Resource<List<QueueItem>> createContent(HomeEntry item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // The cast assumes the entry is Favourites, which isForViewType checks. Any other HomeEntry
    // throws ClassCastException. The content returned here is always Success, never a loading or
    // error state.
    return new Resource.Success<>(((LibrarySectionItem.Favourites) item).getTracks());
  }

  /** 返回空数据提示可用的资源 ID */
  @Override
  protected int getEmptyTextResId() {
    return stream.freemusicplayer.youtube.music.app.R.string.library_empty_favourite_list;
  }
}

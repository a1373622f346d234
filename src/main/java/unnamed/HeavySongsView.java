/*
 * Library section adapter for the heavy tracks list. It matches positions holding a Heavy entry
 * and gives each such section one fixed title from resources. It passes the entry's tracks to the
 * base adapter as ready content.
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

import stream.freemusicplayer.youtube.music.app.R;

/**
 * 资料库中"重度"分区的歌曲列表展示。
 */
public final class HeavySongsView extends Adapter {

  /**
   * @param onVideoSelected 视频列表条目被选中时的回调
   */
  public HeavySongsView(
          Function2<? super MusicTrack, ? super List<MusicTrack>, Unit> onVideoSelected) {
    super(onVideoSelected);
    Intrinsics.checkNotNullParameter(onVideoSelected, "onVideoSelected");
  }

  /** 返回可用于重度歌曲展示视图的列表标题 */
  @Override
  protected String getTitle(List<? extends HomeEntry> items, int position) {
    Intrinsics.checkNotNullParameter(items, "items");
    // The title depends on neither argument, so it is the same for every heavy section.
    return MusicApp.Companion.get().getString(R.string.library_heavy);
  }

  /**
   * Never assigned in this class, so isExpanded always returns false.
   */
  private boolean showEmpty;

  @Override
  protected boolean isExpanded() {
    return showEmpty;
  }

  /**
   * 返回指定位置的条目是否为"重度"分区。
   */
  @Override
  public boolean isForViewType(List<? extends HomeEntry> items, int position) {
    Intrinsics.checkNotNullParameter(items, "items");
    // Only the entry at position is tested. A position outside items throws
    // IndexOutOfBoundsException.
    return items.get(position) instanceof LibrarySectionItem.Heavy;
  }

  @Override
  protected Resource<List<QueueItem>> createContent(HomeEntry item) {
    Intrinsics.checkNotNullParameter(item, "item");
    // Casting to Heavy relies on the entry being one, which isForViewType checks. The result is
    // always Success, with no loading or error state.
    return new Resource.Success<>(((LibrarySectionItem.Heavy) item).getTracks());
  }

  /** 返回空数据提示可用的资源 ID */
  @Override
  protected int getEmptyTextResId() {
    return R.string.library_empty_heavy_list;
  }
}

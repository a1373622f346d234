/*
 * Shows compact playlists as cards and opens a playlist's songs when a card is tapped. The adapter
 * copies the given list into a mutable list for its base class and supplies the card layout.
 * createViewHolder wraps each inflated card in a binding and hands the holder the list returned by
 * getDataItems(). The holder fills in the title, description and a square image in bindItem. Its
 * click handler reads the item at the holder's adapter position from that list, navigates with a
 * bundle built from it, and logs one analytics event the first time.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import com.fentaro.musicplayer.ui.common.songs.AppImage;
import com.fentaro.musicplayer.ui.common.songs.SongsArgumentKeys;
import com.fentaro.musicplayer.ui.playlist.songs.PlaylistSongsFragment;
import androidx.navigation.Navigation;

import com.fentaro.musicplayer.utils.AnalyticsEvent;
import com.fentaro.musicplayer.utils.Analytics;
import com.fentaro.musicplayer.utils.NavigationUtils;
import com.fentaro.musicplayer.utils.PreferenceFlags;
import com.fentaro.musicplayer.utils.DensityUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mousiki.shared.data.models.Artist;
import com.mousiki.shared.data.models.CompactPlaylist;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import stream.freemusicplayer.youtube.music.app.R;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static androidx.core.os.BundleKt.bundleOf;

public final class CompactPlaylistAdapter extends BaseListAdapter<CompactPlaylist, CompactPlaylistAdapter.ViewHolder> {
    private final int layoutRes;

    public CompactPlaylistAdapter(List<CompactPlaylist> items) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter.
        setItems(CollectionsKt.toMutableList(items));
        layoutRes = R.layout.item_home_compact_playlist;
    }

    @Override
    protected int getLayoutId() {
        return layoutRes;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new ViewHolder(ItemHomeCompactPlaylistBinding.bind(view), getDataItems());
    }

    public final class ViewHolder extends BaseViewHolder<CompactPlaylist> {
        private final ItemHomeCompactPlaylistBinding binding;
        private final List<CompactPlaylist> items;
        private final TextView titleView;
        private final TextView descView;

        public ViewHolder(ItemHomeCompactPlaylistBinding binding, List<CompactPlaylist> items) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(items, "items");
            this.binding = binding;
            this.items = items;
            this.titleView = binding.txtTitle;
            this.descView = binding.txtDesc;
            final class OnCardClick extends Lambda implements Function1 {
                public final void onClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // getAdapterPosition is negative (NO_POSITION) while the holder is not tied to
                    // an adapter item, for example during a removal. Such taps are ignored instead
                    // of indexing the list with -1.
                    if (ViewHolder.this.getAdapterPosition() >= 0) {
                        CompactPlaylist playlist = ViewHolder.this.getItems().get(ViewHolder.this.getAdapterPosition());
                        Artist artist = new Artist(playlist.getTitle(), "US", playlist.getPlaylistId());
                        // The bundle carries the playlist ID, an Artist built from the playlist's
                        // title and ID, and the featured image URL wrapped as an AppImageUrl.
                        Bundle bundle = bundleOf(TuplesKt.to(PlaylistSongsFragment.ARG_PLAYLIST_ID, playlist.getPlaylistId()), TuplesKt.to("artist", artist), TuplesKt.to(SongsArgumentKeys.APP_IMAGE, new AppImage.AppImageUrl(playlist.getFeaturedImage())));
                        NavigationUtils.navigate(Navigation.findNavController(ViewHolder.this.itemView), R.id.action_homeFragment_to_playlistVideosFragment, bundle);

                        // The analytics event is only logged the first time
                        PreferenceFlags preferenceFlags = PreferenceFlags.INSTANCE;
                        if (!preferenceFlags.isCompactPlaylistsEventSent()) {
                            preferenceFlags.setCompactPlaylistsEventSent(true);
                            Analytics.INSTANCE.logEvent(new AnalyticsEvent("CompactPlaylists"));
                        }
                    }
                }

                @Override
                public Object invoke(Object view) {
                    onClick((View) view);
                    return Unit.INSTANCE;
                }

                OnCardClick() {
                    // Arity 1, matching the single View argument.
                    super(1);
                }
            }
            ViewClickBinder.bindClick(binding.cardView, new OnCardClick());
        }

        @Override
        public void bindItem(CompactPlaylist item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.titleView.setText(item.getTitle());
            this.descView.setText(item.getDescription());
            // Title and description are set before this block, so a failed image load still leaves
            // the card's text showing. Ordinary exceptions and OutOfMemoryError are both reported
            // to Crashlytics instead of propagating out of the bind.
            try {
                Context context = this.itemView.getContext();
                // The image is resized to a square whose side is 180 dp converted to pixels for
                // this context, so the source is not loaded at full size.
                int thumbSize = DensityUtils.dpToPixel(context, 180.0f);
                RequestCreator requestCreator = Picasso.get().load(item.getFeaturedImage());
                requestCreator.resize(thumbSize, thumbSize);
                requestCreator.into(this.binding.featuredImage);
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            } catch (OutOfMemoryError error) {
                FirebaseCrashlytics.getInstance().recordException(error);
            }
        }

        public final List<CompactPlaylist> getItems() {
            return this.items;
        }
    }
}

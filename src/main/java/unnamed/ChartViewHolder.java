/*
 * Shows one chart card on the home screen and opens that chart's playlist when tapped. The
 * constructor attaches a single click handler to the card. On a tap it reads the current adapter
 * position, takes the chart at that index from the list it was built with, and navigates with the
 * chart's playlist id, title and image name. bindItem only sets the title text.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.fentaro.musicplayer.ui.common.songs.AppImage;
import com.fentaro.musicplayer.ui.common.songs.SongsArgumentKeys;
import com.fentaro.musicplayer.ui.playlist.songs.PlaylistSongsFragment;
import com.fentaro.musicplayer.utils.Analytics;
import com.fentaro.musicplayer.utils.AnalyticsEvent;
import com.fentaro.musicplayer.utils.NavigationUtils;
import com.fentaro.musicplayer.utils.PreferenceFlags;
import com.mousiki.shared.data.models.Artist;
import com.mousiki.shared.domain.models.ChartItem;

import java.util.List;

import stream.freemusicplayer.youtube.music.app.R;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import static androidx.core.os.BundleKt.bundleOf;

public final class ChartViewHolder extends BaseViewHolder<ChartItem> {
    private final ItemHomeChartBinding binding;
    /**
     * The data list ChartAdapter passed in; the click handler indexes it by adapter position, so
     * its order must match the rows shown.
     */
    private final List<ChartItem> items;
    private final TextView titleView;

    public ChartViewHolder(ItemHomeChartBinding binding, List<ChartItem> items) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(items, "items");
        this.binding = binding;
        this.items = items;
        this.titleView = binding.txtTitle;
        // The handler is bound once here, not in bindItem, so it cannot capture an item and must
        // look one up by position.
        // Opens the chart's playlist when the card is clicked
        final class OpenChartAction extends Lambda implements Function1 {
            OpenChartAction() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                onClick((View) arg);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no
                // current position, such as during removal; such taps are ignored rather than
                // indexing the list at -1.
                if (ChartViewHolder.this.getAdapterPosition() >= 0) {
                    ChartItem chart = ChartViewHolder.this.getItems().get(ChartViewHolder.this.getAdapterPosition());
                    // The chart is repackaged as an Artist from its title, the fixed string "US"
                    // and its playlist id, so the playlist screen gets an "artist" argument as in
                    // the artist flow.
                    Artist artist = new Artist(chart.getTitle(), "US", chart.getPlaylistId());
                    Bundle bundle = bundleOf(TuplesKt.to(PlaylistSongsFragment.ARG_PLAYLIST_ID, chart.getPlaylistId()), TuplesKt.to("artist", artist), TuplesKt.to(SongsArgumentKeys.APP_IMAGE, new AppImage.AppImageName(chart.getImageName())));
                    NavigationUtils.navigate(Navigation.findNavController(ChartViewHolder.this.itemView), R.id.action_homeFragment_to_playlistVideosFragment, bundle);
                    PreferenceFlags preferenceFlags = PreferenceFlags.INSTANCE;
                    // Same shared flag as ArtistViewHolder, so the chart event is logged only if
                    // no artist or chart click set it first.
                    if (!preferenceFlags.isFirstClickTracked()) {
                        preferenceFlags.setFirstClickTracked(true);
                        Analytics.INSTANCE.logEvent(new AnalyticsEvent("chart"));
                    }
                }
            }
        }
        ViewClickBinder.bindClick(binding.cardView, new OpenChartAction());
    }

    public final List<ChartItem> getItems() {
        return this.items;
    }

    @Override
    public void bindItem(ChartItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.titleView.setText(item.getTitle());
    }
}

/*
 * Gives BaseListAdapter the item_home_chart layout id and builds each ChartViewHolder from a
 * binding of the view plus the adapter's data list, which holders index by position on click.
 */
package unnamed;

import android.view.View;

import com.mousiki.shared.domain.models.ChartItem;

import stream.freemusicplayer.youtube.music.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChartAdapter extends BaseListAdapter<ChartItem, ChartViewHolder> {
    private final int layoutId = R.layout.item_home_chart;

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public ChartViewHolder createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new ChartViewHolder(ItemHomeChartBinding.bind(view), getDataItems());
    }
}

package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.domain.models.MusicTrack
import com.mousiki.shared.ui.home.model.HomeItem
import stream.freemusicplayer.youtube.music.app.R

/**
 * The home list: one delegate for each kind of section.
 */
class HomeAdapter(
    vm: HomeViewModel,
    affectCardItem: (MusicTrack, List<MusicTrack>) -> Unit,
    affectHeader: () -> Unit,
) : BaseDelegationAdapter<List<HomeEntry>>(
    listOf(
        ChartsDelegate(),
        HeaderDelegate(vm),
        ArtistListAdapter(),
        GenresSectionDelegate(),
        CompactPlaylistSectionAdapter(),
        SimplePlaylistSectionDelegate(),
    )
)

/**
 * The charts at the top of the home list.
 */
private class ChartsDelegate : AbstractItemAdapter<List<HomeEntry>>() {

    override fun isForViewType(items: List<HomeEntry>, position: Int): Boolean =
        items[position] is HomeItem.ChartItems

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ChartsViewHolder(parent.inflate(R.layout.item_home_charts))

    override fun bindViewHolder(items: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as ChartsViewHolder).adapter.setItems((items[position] as HomeItem.ChartItems).charts.toMutableList())
    }

    private class ChartsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adapter = ChartAdapter()

        init {
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }
    }
}

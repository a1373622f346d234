/*
 * Builds the home list adapter from delegates. Each delegate claims the positions whose entry has
 * its section type and binds that entry to its own layout. The new-releases delegate sends song
 * taps and section clicks back to the caller, and it opens the options sheet in the fragment that
 * holds the list. The charts delegate fills a nested list with the charts.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.ui.common.songs.SongsAdapter
import com.fentaro.musicplayer.utils.AutoRefreshRecyclerView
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
        NewReleasesDelegate(affectCardItem, affectHeader),
    )
)

/**
 * The new-release songs: a tap plays one within the section; after a failed read, a tap on the
 * section reads it again.
 */
private class NewReleasesDelegate(
    private val affectCardItem: (MusicTrack, List<MusicTrack>) -> Unit,
    private val affectHeader: () -> Unit,
) : AbstractItemAdapter<List<HomeEntry>>() {

    /**
     * Matches only NewReleases entries, and the cast in bindViewHolder relies on this check.
     */
    override fun isForViewType(items: List<HomeEntry>, position: Int): Boolean =
        items[position] is HomeItem.NewReleases

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.home_new_release_section)) {}

    override fun bindViewHolder(items: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        val section = items[position] as HomeItem.NewReleases
        val list = holder.itemView as AutoRefreshRecyclerView
        // A new SongsAdapter is made on each bind, so the tap callback captures this section's
        // tracks as the queue; the tracks are copied into a mutable list for setItems.
        list.adapter = SongsAdapter(onPlay = { affectCardItem(it, section.tracks) }, onOptions = {
            TrackOptionsSheet.show(FragmentManager.findFragment<Fragment>(list).childFragmentManager, it)
        }).apply { setItems(section.tracks.toMutableList()) }
        // A null message clears any error shown, and a failed read shows the load_error text.
        list.showError(if (section.failed) list.context.getString(R.string.load_error) else null)
        // Set again on every bind; a click on the section calls the caller's affectHeader.
        list.setClickHandler { affectHeader() }
    }
}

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
        /**
         * One chart adapter per holder, attached once when the holder is made, so a rebind only
         * swaps its items.
         */
        val adapter = ChartAdapter()

        init {
            view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }
    }
}

/*
 * Renders the home-screen row that lists artists by nesting a grid inside a single list row.
 * isForViewType claims a position only when its entry is an artist section, and bindViewHolder
 * then casts that entry and hands its artists to the row's holder. Each holder owns one
 * ArtistAdapter, set up once when the holder is created, so binding only replaces the adapter's
 * items.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.utils.dpToPixel
import com.mousiki.shared.data.models.Artist
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.ui.home.model.HomeItem
import stream.freemusicplayer.youtube.music.app.R

class ArtistListAdapter : AbstractItemAdapter<List<HomeEntry>>() {

    /**
     * Inflates the row layout, which is expected to contain a RecyclerView with id recyclerView,
     * used by the holder's init block.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_home_list_artists)
        return ArtistListViewHolder(view)
    }

    override fun isForViewType(item: List<HomeEntry>, position: Int): Boolean {
        return item[position] is HomeItem.ArtistItem
    }

    override fun bindViewHolder(
        item: List<HomeEntry>,
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // The cast is only valid when this adapter binds positions for which isForViewType
        // returned true.
        val section = item[position] as HomeItem.ArtistItem
        (holder as ArtistListViewHolder).bind(section.artists)
    }

    private inner class ArtistListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var artistAdapter: ArtistAdapter = ArtistAdapter()

        /**
         * Decoration and adapter are attached once here; adding the decoration in bind would stack
         * a new one on every rebind.
         */
        init {
            val spanCount = 3
            val spacing = itemView.context.dpToPixel(8f)
            val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
            recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, true))
            recyclerView.adapter = artistAdapter
        }

        fun bind(artistList: List<Artist>) {
            // Passes a new mutable copy of the section's artist list to the nested adapter.
            artistAdapter.setItems(artistList.toMutableList())
        }
    }
}

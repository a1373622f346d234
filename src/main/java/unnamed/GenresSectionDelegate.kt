/*
 * Renders the home list's genre section. isForViewType claims positions holding a
 * HomeItem.GenreItem, createViewHolder builds a holder whose nested RecyclerView gets its spacing
 * decoration and a GenreAdapter once in init, and bindViewHolder only passes the item's genres to
 * that adapter. A recycled holder therefore keeps its adapter and decoration and just swaps in new
 * items.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.utils.dpToPixel
import com.mousiki.shared.domain.models.GenreMusic
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.ui.home.model.HomeItem
import stream.freemusicplayer.youtube.music.app.R

class GenresSectionDelegate :
    AbstractItemAdapter<List<HomeEntry>>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return GenresViewHolder(parent.inflate(R.layout.item_home_list_genres))
    }

    override fun isForViewType(items: List<HomeEntry>, position: Int): Boolean {
        return items[position] is HomeItem.GenreItem
    }

    override fun bindViewHolder(items: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        // The cast depends on isForViewType having matched this position; any other item type here
        // would throw ClassCastException.
        val genreItem = items[position] as HomeItem.GenreItem
        (holder as GenresViewHolder).bindGenres(genreItem.genres)
    }

    private class GenresViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val genresAdapter = GenreAdapter()

        init {
            val context = itemView.context
            // 8 dp turned into pixels for the device, used as the gap between genre cells.
            val itemGap = context.dpToPixel(8f)
            view.findViewById<RecyclerView>(R.id.recyclerView).apply {
                // Added in init rather than on bind, so rebinding a recycled holder never stacks a
                // second decoration.
                addItemDecoration(
                    GridSpacingItemDecoration(2, itemGap, includeEdge = true)
                )
                adapter = genresAdapter
            }
        }

        fun bindGenres(genres: List<GenreMusic>) {
            // toMutableList hands the adapter a fresh copy, so it never shares the caller's list.
            genresAdapter.setItems(genres.toMutableList())
        }
    }
}

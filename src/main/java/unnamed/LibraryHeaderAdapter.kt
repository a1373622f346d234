/*
 * Renders section headers in the library list: a title and, when the header allows it, a "show
 * all" control. The adapter accepts positions holding a LibraryHeaderItem, and the holder sets the
 * title through headerTitle with TitleResolver. Only the favourites header leads anywhere when
 * tapped; it navigates with the Navigation component from the row's view.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.ui.library.model.LibraryHeaderItem
import com.fentaro.musicplayer.utils.TitleResolver
import com.fentaro.musicplayer.utils.headerTitle
import com.mousiki.shared.domain.models.HomeEntry
import stream.freemusicplayer.youtube.music.app.R

class LibraryHeaderAdapter : AbstractItemAdapter<List<HomeEntry>>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_home_header)
        return LibraryHeaderViewHolder(view)
    }

    override fun isForViewType(item: List<HomeEntry>, position: Int): Boolean {
        return item[position] is LibraryHeaderItem
    }

    override fun bindViewHolder(item: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        val header = item[position] as LibraryHeaderItem
        (holder as LibraryHeaderViewHolder).bind(header)
    }

    private inner class LibraryHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val showAllButton: ImageButton = view.findViewById(R.id.showAll)
        private val moreTextView: TextView = view.findViewById(R.id.txtMore)

        /**
         * Finds the NavController from itemView, so the row must be attached inside a navigation
         * host when clicked.
         */
        private fun navigateFromHeader(header: LibraryHeaderItem) {
            // Only the favourites header leads to another screen
            val actionId = when (header) {
                is LibraryHeaderItem.FavouritesHeader -> R.id.action_libraryFragment_to_favouriteSongsFragment
                LibraryHeaderItem.RecentHeader -> null
                LibraryHeaderItem.PlaylistsHeader,
                LibraryHeaderItem.HeavyHeader -> null
            }

            // A null action id means the click is ignored and no navigation happens.
            actionId?.let {
                Navigation.findNavController(itemView).navigate(it)
            }
        }

        fun bind(header: LibraryHeaderItem) {
            titleView.text = header.headerTitle(TitleResolver)
            // The row and the button share one handler; without showMore both listeners are
            // cleared so a recycled holder cannot navigate for an earlier header.
            if (header.showMore) {
                rootView.bindClick { navigateFromHeader(header) }
                showAllButton.bindClick { navigateFromHeader(header) }
            } else {
                rootView.setOnClickListener(null)
                showAllButton.setOnClickListener(null)
            }

            // INVISIBLE rather than GONE keeps the button's and label's space, so header heights
            // stay the same whether or not showMore is set.
            showAllButton.visibility = if (header.showMore) View.VISIBLE else View.INVISIBLE
            moreTextView.visibility = if (header.showMore) View.VISIBLE else View.INVISIBLE
        }
    }
}

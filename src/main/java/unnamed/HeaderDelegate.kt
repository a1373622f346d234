/*
 * Draws the home list's section headers and turns their taps into navigation. bind remembers the
 * HeaderItem, sets its title through TitleResolver, then sets click listeners, the spinner, the
 * show-all button and the "more" label from isClickable and the header kind. onHeaderClick maps
 * each header kind to a navigation id, and getHeaderHeight (from HeaderView) reports a per-kind
 * height in pixels. Both depend on the item stored by the most recent bind.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.utils.NavigationUtils
import com.fentaro.musicplayer.utils.TitleResolver
import com.fentaro.musicplayer.utils.dpToPixel
import com.fentaro.musicplayer.utils.headerTitle
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.ui.home.model.HeaderItem
import stream.freemusicplayer.youtube.music.app.R

class HeaderDelegate(viewModel: HomeViewModel) :
    AbstractItemAdapter<List<HomeEntry>>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(parent.inflate(R.layout.item_home_header))
    }

    override fun isForViewType(items: List<HomeEntry>, position: Int): Boolean {
        return items[position] is HeaderItem
    }

    override fun bindViewHolder(items: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        val header = items[position] as HeaderItem
        (holder as HeaderViewHolder).bind(header)
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view), HeaderView {

        /**
         * Set by each bind; getHeaderHeight returns 0 while this is still null, that is, before
         * the first bind.
         */
        private var headerItem: HeaderItem? = null
        private val rootView = view
        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val moreView: TextView = view.findViewById(R.id.txtMore)
        private val showAllButton: ImageButton = view.findViewById(R.id.showAll)
        private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)

        fun bind(header: HeaderItem) {
            this.headerItem = header
            titleView.text = header.headerTitle(TitleResolver)

            // The root view and the show-all button lead to the same destination.
            if (header.isClickable()) {
                rootView.bindClick { onHeaderClick(header) }
                showAllButton.bindClick { onHeaderClick(header) }
            } else {
                // Cleared explicitly because holders are recycled: one that last showed a
                // clickable header would otherwise keep navigating.
                rootView.setOnClickListener(null)
                showAllButton.setOnClickListener(null)
            }

            // Only a NewReleaseHeader can show the spinner, driven by its isLoading(); every other
            // kind hides it.
            progressBar.isVisible = when (header) {
                is HeaderItem.NewReleaseHeader -> header.isLoading()
                else -> false
            }
            // INVISIBLE rather than GONE keeps the space reserved, so the row's layout stays the
            // same for clickable and non-clickable headers.
            showAllButton.isInvisible = !header.isClickable()
            moreView.isInvisible = !header.isClickable()
        }

        private fun onHeaderClick(header: HeaderItem) {
            val bundle = Bundle()
            // The when is used as a value, so it must cover every HeaderItem kind; a new kind
            // needs a branch here and in getHeaderHeight. GenresHeader targets the genres
            // destination id directly, while the others use home-fragment actions.
            val destinationId = when (header) {
                HeaderItem.ArtistsHeader -> R.id.action_homeFragment_to_artistsFragment
                is HeaderItem.NewReleaseHeader -> R.id.action_homeFragment_to_newReleaseFragment
                HeaderItem.GenresHeader -> R.id.genresFragment
                HeaderItem.AllGenresHeader -> R.id.action_homeFragment_to_genresFragment
            }
            // The bundle stays empty, so destinations get no arguments from here.
            NavigationUtils.navigate(itemView.findNavController(), destinationId, bundle)
        }

        override fun getHeaderHeight(): Int {
            val header = headerItem ?: return 0
            // Heights are in dp, e.g. ArtistsHeader gives 56 dp, and GenresHeader reports 0.
            val height = when (header) {
                is HeaderItem.NewReleaseHeader -> 24f
                HeaderItem.GenresHeader -> 0f
                HeaderItem.ArtistsHeader -> 56f
                HeaderItem.AllGenresHeader -> 40f
            }
            return itemView.context.dpToPixel(height)
        }
    }
}

/*
 * Shows a titled section of compact playlists as one list row containing its own RecyclerView. The
 * adapter takes positions whose entry is a compact playlist section, casts it in bindViewHolder
 * and passes the whole section to the holder, which sets the title and the nested list.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.utils.dpToPixel
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.ui.home.model.HomeItem
import stream.freemusicplayer.youtube.music.app.R

class CompactPlaylistSectionAdapter : AbstractItemAdapter<List<HomeEntry>>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.home_compact_playlist_section)
        return CompactPlaylistSectionViewHolder(view)
    }

    override fun isForViewType(item: List<HomeEntry>, position: Int): Boolean {
        return item[position] is HomeItem.CompactPlaylists
    }

    /**
     * Relies on isForViewType having matched this position; any other entry type makes the cast
     * throw.
     */
    override fun bindViewHolder(item: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        val section = item[position] as HomeItem.CompactPlaylists
        (holder as CompactPlaylistSectionViewHolder).bind(section)
    }

    inner class CompactPlaylistSectionViewHolder(view: View) :
        RecyclerView.ViewHolder(view), HeaderView {
        private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        private val titleView: TextView = view.findViewById(R.id.txtTitle)

        /**
         * A fresh CompactPlaylistAdapter is built on every bind, replacing whatever adapter a
         * recycled holder had before.
         */
        fun bind(section: HomeItem.CompactPlaylists) {
            recyclerView.adapter = CompactPlaylistAdapter(section.playlists)
            titleView.text = section.title
        }

        /**
         * Converts 24dp to pixels using the row's own context, so the value follows the device
         * density.
         */
        override fun getHeaderHeight(): Int = itemView.context.dpToPixel(24f)
    }
}

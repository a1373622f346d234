/*
 * Renders the home list's "simple playlists" sections, each as a title over a nested RecyclerView.
 * isForViewType claims HomeItem.SimplePlaylists positions, and bindViewHolder casts the item and
 * passes it to the holder. Unlike the genre section, the holder builds a new adapter on every bind
 * instead of reusing one.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.ui.home.model.HomeItem
import stream.freemusicplayer.youtube.music.app.R

class SimplePlaylistSectionDelegate :
    AbstractItemAdapter<List<HomeEntry>>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SimplePlaylistViewHolder(parent.inflate(R.layout.home_simple_playlist_section))
    }

    override fun isForViewType(items: List<HomeEntry>, position: Int): Boolean {
        return items[position] is HomeItem.SimplePlaylists
    }

    override fun bindViewHolder(items: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        // The cast depends on isForViewType having matched this position.
        val section = items[position] as HomeItem.SimplePlaylists
        (holder as SimplePlaylistViewHolder).bind(section)
    }

    class SimplePlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val sectionRecycler: RecyclerView = view.findViewById(R.id.recyclerView)
        private val txtTitle: TextView = view.findViewById(R.id.txtTitle)

        fun bind(section: HomeItem.SimplePlaylists) {
            // A fresh CompactPlaylistAdapter on each bind means a recycled holder shows only this
            // section's playlists, with nothing left from its earlier section.
            val adapter = CompactPlaylistAdapter(section.playlists)
            sectionRecycler.adapter = adapter
            txtTitle.text = section.title
        }
    }

}

/*
 * Shows the library's playlists as one list row holding a nested RecyclerView. The adapter claims
 * positions whose entry is a playlists item, and bindViewHolder passes that item's playlist list
 * to the holder. Each holder creates one LibraryPlaylistAdapter with the shared view model and
 * attaches it once; each bind only calls updateItems on it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.ui.library.model.LibraryItem
import com.fentaro.musicplayer.ui.library.model.LibraryPlaylistItem
import com.mousiki.shared.domain.models.HomeEntry
import stream.freemusicplayer.youtube.music.app.R

class LibraryPlaylistsAdapter(private val viewModel: LibraryViewModel) :
    AbstractItemAdapter<List<HomeEntry>>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.library_playlists)
        return LibraryPlaylistsViewHolder(view)
    }

    override fun isForViewType(item: List<HomeEntry>, position: Int): Boolean {
        return item[position] is LibraryItem.Playlists
    }

    override fun bindViewHolder(item: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        val playlistsItem = item[position] as LibraryItem.Playlists
        (holder as LibraryPlaylistsViewHolder).bind(playlistsItem.items)
    }

    /**
     * Declared inner so that the nested adapter can be built with the outer adapter's viewModel.
     */
    inner class LibraryPlaylistsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private var playlistsAdapter: LibraryPlaylistAdapter = LibraryPlaylistAdapter(viewModel)
        private val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)

        /**
         * The adapter is set once per holder, so rebinding keeps the same nested adapter and does
         * not replace it.
         */
        init {
            recyclerView.adapter = playlistsAdapter
        }

        fun bind(playlistsItems: List<LibraryPlaylistItem>) {
            playlistsAdapter.updateItems(playlistsItems)
        }
    }
}

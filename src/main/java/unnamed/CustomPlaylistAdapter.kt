/*
 * Draws one user playlist row in the library list and routes its actions to LibraryViewModel. The
 * adapter claims positions holding a custom playlist item, and the holder shows the title, a track
 * count and a cover image. Tapping the card opens the playlist through the view model, and the
 * overflow button's menu can delete it. The playlist with id "Favourite" is treated specially: it
 * gets a localized title and no overflow button.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.ui.library.model.LibraryPlaylistItem
import com.fentaro.musicplayer.utils.loadImage
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.domain.models.Playlist
import stream.freemusicplayer.youtube.music.app.R

class CustomPlaylistAdapter(private val viewModel: LibraryViewModel) :
    AbstractItemAdapter<List<HomeEntry>>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_library_playlist)
        return CustomPlaylistViewHolder(view)
    }

    override fun isForViewType(item: List<HomeEntry>, position: Int): Boolean {
        return item[position] is LibraryPlaylistItem.CustomPlaylist
    }

    /**
     * Unwraps the playlist from the list item; the cast assumes isForViewType already accepted
     * this position.
     */
    override fun bindViewHolder(item: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        val playlistItem = item[position] as LibraryPlaylistItem.CustomPlaylist
        (holder as CustomPlaylistViewHolder).bindItem(playlistItem.playlist)
    }

    inner class CustomPlaylistViewHolder(view: View) : BaseViewHolder<Playlist>(view) {
        private val songImage: ImageView = view.findViewById(R.id.imgSong)
        private val titleView: TextView = view.findViewById(R.id.txtTitle)
        private val durationView: TextView = view.findViewById(R.id.txtDuration)
        private val moreButton: ImageButton = view.findViewById(R.id.btnMoreOptions)

        /**
         * Every view and listener is reset here, because recycled holders otherwise keep the state
         * of the playlist they showed last.
         */
        override fun bindItem(playlist: Playlist) {
            if (playlist.id == "Favourite") {
                titleView.setText(R.string.favourites)
            } else {
                titleView.text = playlist.title
            }
            val context: Context = itemView.context
            // itemsCount serves both as the quantity that picks the plural form and as the number
            // put into the text, e.g. 1 selects the singular form and 5 the plural.
            durationView.text =
                context.resources.getQuantityString(
                    R.plurals.playlist_tracks_counts,
                    playlist.itemsCount,
                    playlist.itemsCount
                )
            // The listener captures the current playlist and sends a copy titled with the
            // displayed text, so the favourites playlist is opened under its localized name rather
            // than its stored title.
            itemView.findViewById<View>(R.id.cardView).bindClick {
                viewModel.onClickPlaylist(
                    playlist.copy(title = titleView.text.toString())
                )
            }
            moreButton.bindClick {
                showOptionsMenu(it, playlist)
            }
            // The favourites playlist has no options menu
            moreButton.visibility = if (playlist.id == "Favourite") View.GONE else View.VISIBLE
            // Empty playlists skip image loading and show the note icon at half opacity.
            if (playlist.itemsCount == 0) {
                songImage.setImageResource(R.drawable.ic_music_note)
                songImage.alpha = 0.5f
            } else {
                songImage.loadImage(
                    playlist.urlImage,
                    R.drawable.ic_music_note,
                    R.drawable.ic_music_note,
                    doOnError = {
                        songImage.alpha = 0.5f
                    }
                )
                // Reset after the load call so a holder that last showed an empty or failed
                // playlist does not stay faded.
                songImage.alpha = 1f
            }
        }

        private fun showOptionsMenu(anchor: View, playlist: Playlist) {
            val context: Context = itemView.context
            val popup = PopupMenu(context, anchor)
            popup.menuInflater.inflate(R.menu.menu_custom_playlist, popup.menu)
            // Returning true marks the delete item as handled; any other menu id returns false and
            // is left unhandled.
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.btnActionDelete -> {
                        viewModel.deletePlaylist(playlist)
                        true
                    }

                    else -> false
                }
            }
            popup.show()
        }
    }
}

/*
 * Shows genre cards inside a mixed list of DisplayableItem rows. isForViewType claims the
 * positions that hold GenreMusic, createViewHolder inflates the genre layout, and bindViewHolder
 * casts the row and hands it to GenreViewHolder.bind. bind fills the title, image and colours. It
 * also wires a click that navigates with a bundle built from the genre, and a shared touch
 * listener that scales the card. The only state shared across rows is the PreferenceFlags flag
 * that limits the genre analytics event.
 */
package com.fentaro.musicplayer.ui.searchyoutube

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.musicplayer.ui.common.songs.AppImage
import com.fentaro.musicplayer.ui.common.songs.SongsArgumentKeys
import com.fentaro.musicplayer.ui.playlist.songs.PlaylistSongsFragment
import com.fentaro.musicplayer.utils.Analytics
import com.fentaro.musicplayer.utils.AnalyticsEvent
import com.fentaro.musicplayer.utils.PreferenceFlags
import com.fentaro.musicplayer.utils.NavigationUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mousiki.shared.data.models.Artist
import com.mousiki.shared.domain.models.DisplayableItem
import com.mousiki.shared.domain.models.GenreMusic
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AbstractItemAdapter
import unnamed.imageDrawable
import unnamed.inflate
import unnamed.resetScale
import unnamed.scale
import unnamed.bindClick

/**
 * actionId is the navigation action used for every genre click in this adapter.
 */
class GenreAdapter(
        private val actionId: Int = R.id.action_mainSearchFragment_to_playlistVideosFragment
) : AbstractItemAdapter<List<DisplayableItem>>() {

    /**
     * The four views are looked up once when the holder is created, so each bind only assigns
     * data.
     */
    inner class GenreViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val categoryImage: ImageView = rootView.findViewById(R.id.imgCategory)
        private val backgroundView: ImageView = rootView.findViewById(R.id.backgroundCategory)
        private val cardView: CardView = rootView.findViewById(R.id.cardImgCategory)
        private val titleView: TextView = rootView.findViewById(R.id.txtTitle)

        /**
         * Each call installs the click and touch handlers again. The touch listener is replaced
         * rather than stacked, because setOnTouchListener keeps a single listener.
         */
        fun bind(genreMusic: GenreMusic) {
            titleView.text = genreMusic.title
            categoryImage.setImageDrawable(genreMusic.imageDrawable(rootView.context))
            // The click goes on the inner view with id cardView, while the touch listener sits on
            // rootView.
            rootView.findViewById<ViewGroup>(R.id.cardView).bindClick {
                // The playlist id travels twice: under ARG_PLAYLIST_ID, and inside the Artist
                // under the key "artist", built from the genre title, the fixed "US" and the id.
                val bundle = Bundle()
                bundle.putString(PlaylistSongsFragment.ARG_PLAYLIST_ID, genreMusic.playlistId)
                bundle.putParcelable("artist", Artist(genreMusic.title, "US", genreMusic.playlistId))
                bundle.putParcelable(SongsArgumentKeys.APP_IMAGE, AppImage.AppImageName(genreMusic.imageName))
                // The NavController is looked up from itemView at click time, not when the holder
                // binds.
                NavigationUtils.navigate(Navigation.findNavController(itemView), actionId, bundle)
                // Log Genre Select Event
                if (!PreferenceFlags.isGenreEventLogged) {
                    // The flag is set before logging, so the "genre" event goes out at most once
                    // while the flag keeps its value; later clicks only navigate.
                    PreferenceFlags.isGenreEventLogged = true
                    Analytics.logEvent(AnalyticsEvent("genre"))
                }
            }
            // All holders share one stateless listener object.
            rootView.setOnTouchListener(CardTouchScaleListener)
            try {
                // A string such as "#FF5722" parses to an opaque colour that is applied to both
                // the background image and the card.
                val parsedColor = Color.parseColor(genreMusic.backgroundColor)
                backgroundView.setBackgroundColor(
                        parsedColor
                )
                cardView.setCardBackgroundColor(
                        parsedColor
                )
            } catch (e: Exception) {
                // Color.parseColor throws on unknown or null strings; the exception is recorded
                // and both views keep their previous colours.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
            items[position] is GenreMusic

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val rootView = parent.inflate(R.layout.item_search_genre)
        return GenreViewHolder(rootView)
    }

    override fun bindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder
    ) {
        // These casts assume this method only receives positions accepted by isForViewType and
        // holders built by createViewHolder; anything else throws ClassCastException.
        val item = items[position] as GenreMusic
        (holder as GenreViewHolder).bind(item)
    }

    /**
     * ACTION_DOWN shrinks the view to 97%. Moves leave it as it is, and any other action, such as
     * up or cancel, restores the scale. Returning false leaves the event unconsumed, so the click
     * handler still fires.
     */
    object CardTouchScaleListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when {
                event.action == MotionEvent.ACTION_DOWN -> {
                    v.scale(0.97f)
                }
                event.action != MotionEvent.ACTION_MOVE -> {
                    v.resetScale()
                }
            }
            return false
        }

    }
}

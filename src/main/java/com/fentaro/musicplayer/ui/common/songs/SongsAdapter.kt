/*
 * Shows a flat list of tracks, with the one the controller reports as current in bold. Taps on a
 * row or on its more button go to the two callbacks.
 */
package com.fentaro.musicplayer.ui.common.songs

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mousiki.shared.domain.models.MusicTrack
import com.squareup.picasso.Picasso
import stream.freemusicplayer.youtube.music.app.R
import unnamed.PlaybackController
import unnamed.bindClick
import unnamed.inflate

/**
 * A list of songs: a tap plays one, its button opens its options. The current song is in bold.
 */
class SongsAdapter(
    private val onPlay: (MusicTrack) -> Unit,
    private val onOptions: (MusicTrack) -> Unit,
) : RecyclerView.Adapter<SongsAdapter.SongViewHolder>() {
    private var items: List<MusicTrack> = emptyList()

    fun setItems(tracks: MutableList<MusicTrack>) {
        // Keeps the given list itself, not a copy, and rebinds every row.
        items = tracks
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SongViewHolder(parent.inflate(R.layout.item_song))

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) = holder.bind(items[position])

    /**
     * Declared inner so that rows can reach the adapter's callbacks.
     */
    inner class SongViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.txtTitle)
        private val artist: TextView = view.findViewById(R.id.txtArtist)
        private val thumbnail: ImageView = view.findViewById(R.id.imgThumbnail)

        fun bind(track: MusicTrack) {
            title.text = track.title
            // The bold state is read only at bind time. It follows the current track only when
            // rows are rebound, which the songs screen does on each playback state change.
            title.setTypeface(null, if (PlaybackController.instance.isCurrentTrack(track)) Typeface.BOLD else Typeface.NORMAL)
            artist.text = track.artist
            // Empty addresses are skipped, because Picasso rejects an empty path.
            if (track.thumbnailUrl.isNotEmpty()) {
                Picasso.get().load(track.thumbnailUrl).placeholder(R.drawable.playlist_placeholder).into(thumbnail)
            }
            itemView.bindClick { onPlay(track) }
            itemView.findViewById<View>(R.id.btnMore).bindClick { onOptions(track) }
        }
    }
}

/*
 * Renders section-header rows inside the genres list. isForViewType claims any position holding a
 * HeaderGenresItem, createViewHolder inflates the header layout, and bindViewHolder writes the
 * item's title into it. The casts in bindViewHolder rely on the delegation adapter passing only
 * positions and holders this delegate claimed and created.
 */
package com.fentaro.musicplayer.ui.genres

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mousiki.shared.domain.models.DisplayableItem
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AbstractItemAdapter
import unnamed.inflate

class GenresHeaderDelegate : AbstractItemAdapter<List<DisplayableItem>>() {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_list_genres_header)
        return HeaderViewHolder(view)
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is HeaderGenresItem
    }

    override fun bindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder) {
        val headerItem = items[position] as HeaderGenresItem
        (holder as HeaderViewHolder).bind(headerItem)
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.txtTitle)

        fun bind(item: HeaderGenresItem) {
            // The title is a string resource id, because the view model builds headers from
            // R.string values, so the resource overload of setText resolves it.
            titleView.setText(item.title)
        }
    }
}

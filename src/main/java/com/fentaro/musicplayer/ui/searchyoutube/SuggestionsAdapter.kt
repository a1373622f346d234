package com.fentaro.musicplayer.ui.searchyoutube

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import stream.freemusicplayer.youtube.music.app.R
import unnamed.bindClick
import unnamed.inflate

/**
 * Suggestion rows: a saved search has a remove button, a completion a tap-ahead button that puts
 * it in the search field.
 */
class SuggestionsAdapter(
    private val onItemClick: (SearchSuggestion) -> Unit,
    private val onTapAheadClick: (SearchSuggestion) -> Unit,
    private val onRemoveHistoryClick: (SearchSuggestion) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<SearchSuggestion> = emptyList()

    fun submitList(suggestions: MutableList<SearchSuggestion>) {
        items = suggestions
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_suggestion)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val suggestion = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.txtQuery).text = suggestion.query
        view.findViewById<ImageView>(R.id.imgIcon).setImageResource(if (suggestion.isHistory) R.drawable.ic_history else R.drawable.ic_search)
        view.findViewById<View>(R.id.btnRemove).apply {
            isVisible = suggestion.isHistory
            bindClick { onRemoveHistoryClick(suggestion) }
        }
        view.findViewById<View>(R.id.btnTapAhead).apply {
            isVisible = !suggestion.isHistory
            bindClick { onTapAheadClick(suggestion) }
        }
        view.bindClick { onItemClick(suggestion) }
    }
}

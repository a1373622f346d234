/*
 * Base adapter for library song sections. Each row is one section whose songs come from the
 * subclass's createContent, shown as a nested song list or as the section's empty text. A section
 * shows the first five songs unless the subclass reports it expanded, and a tap always plays
 * within the whole section.
 */
package com.fentaro.musicplayer.ui.common.songs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.domain.models.MusicTrack
import com.mousiki.shared.domain.models.QueueItem
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AbstractItemAdapter
import unnamed.Resource
import unnamed.TrackOptionsSheet
import unnamed.inflate

/**
 * A songs section of a list: its songs (the first [COLLAPSED_COUNT] unless expanded), or its
 * empty text. A tap plays the song within the section; the button opens the song's options.
 */
abstract class Adapter @JvmOverloads constructor(
    private val onVideoSelected: (MusicTrack, List<MusicTrack>) -> Unit,
    private val onOptions: ((MusicTrack) -> Unit)? = null,
) : AbstractItemAdapter<List<HomeEntry>>() {

    protected abstract fun isExpanded(): Boolean

    protected abstract fun getTitle(items: List<HomeEntry>, position: Int): String

    protected abstract fun createContent(item: HomeEntry): Resource<List<QueueItem>>

    protected abstract fun getEmptyTextResId(): Int

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.library_songs_section)) {}

    override fun bindViewHolder(items: List<HomeEntry>, position: Int, holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        // Loading and error content count as no songs, so the empty text shows for them too.
        val tracks = (createContent(items[position]) as? Resource.Success)?.data.orEmpty().map { it.track }
        val shown = if (isExpanded()) tracks else tracks.take(COLLAPSED_COUNT)
        list.contentDescription = getTitle(items, position)
        // The play queue is every track in the section, not just those shown: in a collapsed
        // section of 8, tapping the second song plays it with all 8 queued. Without onOptions, the
        // sheet opens in the child fragment manager of the fragment holding this view; a view
        // outside any fragment throws IllegalStateException.
        list.adapter = SongsAdapter(onPlay = { onVideoSelected(it, tracks) }, onOptions = onOptions ?: { track ->
            TrackOptionsSheet.show(FragmentManager.findFragment<Fragment>(view).childFragmentManager, track)
        }).apply { setItems(shown.toMutableList()) }
        list.isVisible = tracks.isNotEmpty()
        view.findViewById<TextView>(R.id.txtEmpty).apply {
            setText(getEmptyTextResId())
            isVisible = tracks.isEmpty()
        }
    }

    companion object {
        const val COLLAPSED_COUNT = 5
    }
}

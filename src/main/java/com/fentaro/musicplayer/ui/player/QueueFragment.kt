/*
 * Shows the playback queue that the queue view model publishes, diffing each new list into a
 * hand-written adapter. Drags and swipes pass through an ItemTouchHelper callback to the view
 * model's move and remove, by adapter position. Playback state changes are forwarded so the view
 * model can update the current and played marks, and its current-track events scroll the list to
 * that song. When the view is created, the controller's current song is handed to the view model.
 */
package com.fentaro.musicplayer.ui.player

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fentaro.musicplayer.player.services.PlaybackStateSource
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.utils.load
import com.fentaro.musicplayer.utils.viewBinding
import com.mousiki.shared.domain.models.QueueItem
import stream.freemusicplayer.youtube.music.app.R
import unnamed.PlaySongDelegateImpl
import unnamed.PlaybackController
import unnamed.QueueViewModel
import unnamed.SongOptionsBinding
import unnamed.TrackOptionsSheet
import unnamed.bindClick
import unnamed.inflate
import unnamed.observe
import unnamed.observeEvent

/**
 * The queue: the current song in bold, played songs faded. A tap plays a song (or pauses the
 * current one); dragging moves a coming song, swiping removes one.
 */
class QueueFragment : Fragment(R.layout.fragment_queue) {
    private val binding by viewBinding(SongOptionsBinding::bind)
    /**
     * A custom factory because QueueViewModel needs a play delegate in its constructor.
     */
    private val viewModel by viewModels<QueueViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = QueueViewModel(PlaySongDelegateImpl()) as T
        }
    }
    /**
     * The list the adapter draws. It is replaced before the diff is dispatched, so rows bound
     * during the dispatch read the new list.
     */
    private var items: List<QueueItem> = emptyList()

    /** Moves and removes songs on drags and swipes. */
    val touchCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END) {
        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            // Nothing is moved in the adapter here; rows change place when the view model's
            // reordered list is diffed in.
            viewModel.moveTrack(from.bindingAdapterPosition, to.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = viewModel.removeTrack(viewHolder.bindingAdapterPosition)

        /** The current song can't be removed, so its row doesn't swipe. */
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
            if (viewModel.isCurrentTrack(viewHolder.bindingAdapterPosition)) 0 else super.getSwipeDirs(recyclerView, viewHolder)
    }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_song)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.txtTitle).apply {
                text = item.track.title
                // The style is set both ways because recycled rows may carry bold from an earlier
                // song.
                setTypeface(null, if (item.isCurrent) Typeface.BOLD else Typeface.NORMAL)
            }
            view.findViewById<TextView>(R.id.txtArtist).text = item.track.artist
            view.findViewById<android.widget.ImageView>(R.id.imgThumbnail).load(item.track)
            // Played songs are drawn at half opacity; the value is reset to 1 for the rest because
            // views are recycled.
            view.alpha = if (item.isPlayed) 0.5f else 1f
            // The listeners are set again on every bind, so they always act on this row's current
            // item.
            view.bindClick { viewModel.onClickTrack(item.track) }
            view.findViewById<View>(R.id.btnMore).bindClick { TrackOptionsSheet.show(childFragmentManager, item.track) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // a change animation would fade a played row back in to full alpha
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        ItemTouchHelper(touchCallback).attachToRecyclerView(binding.recyclerView)
        binding.btnClose.bindClick { (activity as? MainActivity)?.hideQueue() }
        binding.btnPlayOption.showPlayMode()
        binding.btnPlayOption.bindClick { binding.btnPlayOption.nextPlayMode() }
        // Only the rows that changed are updated, so a row being dragged keeps its place.
        observe(viewModel.songsLiveData) { songs ->
            val old = items
            items = songs
            // Rows match by track id; a row with the same id but an unequal item is rebound, and
            // moves are detected along with inserts and removals.
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = songs.size
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition].track.id == songs[newPosition].track.id
                override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = old[oldPosition] == songs[newPosition]
            }).dispatchUpdatesTo(adapter)
        }
        // Passes each playback state to the view model, which can then republish the list with
        // updated marks.
        observe(PlaybackStateSource.playbackState) { viewModel.updateStates(it) }
        observeEvent(viewModel.currentTrackLiveData) { track ->
            binding.recyclerView.scrollToPosition(items.indexOfFirst { it.track.id == track.id }.coerceAtLeast(0))
        }
        // Without a current song the view model gets nothing here.
        PlaybackController.instance.value?.let(viewModel::setCurrentTrack)
    }
}

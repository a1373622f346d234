/*
 * Drives the player panel from the playback controller and the playback state source. Every track
 * or state change goes through showTrack, position ticks go through showPosition, and media
 * database changes redraw the heart. The same play/pause, next and previous actions are bound on
 * the mini player, the full player and the lock screen, so all three behave alike. A ViewPager of
 * song pictures mirrors the controller's queue: swiping to a page plays that song, and showTrack
 * moves the pager back to the current song. setExpanded switches between the mini and full
 * layouts.
 */
package com.fentaro.musicplayer.ui.player

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fentaro.musicplayer.player.services.PlaybackStateSource
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.utils.PreferenceFlags
import com.fentaro.musicplayer.utils.load
import com.fentaro.musicplayer.utils.viewBinding
import com.mousiki.shared.domain.models.MusicTrack
import stream.freemusicplayer.youtube.music.app.R
import unnamed.MediaDbSnapshot
import unnamed.MusicPlayerBinding
import unnamed.PlaybackController
import unnamed.TrackActionsViewModel
import unnamed.TrackOptionsSheet
import unnamed.bindClick
import unnamed.observe

/**
 * The player panel: the mini player while collapsed, the full player while expanded, following
 * the playback controller. Nothing shows while no song was ever set.
 */
class PlayerFragment : Fragment(R.layout.fragment_player) {
    private val binding by viewBinding(MusicPlayerBinding::bind)
    /**
     * A getter, so every use reads PlaybackController.instance at the moment of the call.
     */
    private val controller get() = PlaybackController.instance
    /**
     * Null when the host is not a MainActivity; the panel's expand, collapse and queue clicks then
     * do nothing.
     */
    private val main get() = activity as? MainActivity
    private val trackActions = TrackActionsViewModel()
    /**
     * The queue the pager last showed; showTrack compares it with the controller's queue to decide
     * whether the pages must be rebuilt.
     */
    private var queue: List<MusicTrack> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mini = binding.miniPlayerView.binding
        mini.miniPlayerContainer.bindClick { main?.expandPlayer() }
        mini.btnShowQueue.bindClick { main?.showQueue() }
        binding.showQueueButton.bindClick { main?.showQueue() }
        binding.closePanelButton.bindClick { main?.collapsePlayer() }
        val lock = binding.lockScreenView.binding
        // The lock screen's controls are bound too, so playback can be steered while the overlay
        // blocks the rest of the player.
        listOf(mini.btnPlayPause, binding.playPauseButton, lock.playPauseButton).forEach { it.bindClick { controller.togglePlayPause() } }
        listOf(binding.playNextButton, lock.playNextButton).forEach { it.bindClick { controller.skipToNext() } }
        listOf(binding.playPreviousButton, lock.playPreviousButton).forEach { it.bindClick { controller.skipToPrevious() } }
        binding.playOptionButton.showPlayMode()
        binding.playOptionButton.bindClick { binding.playOptionButton.nextPlayMode() }
        binding.addFavButton.bindClick {
            // With no current song the tap does nothing.
            val track = controller.value ?: return@bindClick
            // Toggles the favourite state; the heart is redrawn when MediaDbSnapshot reports the
            // change.
            if (MediaDbSnapshot.instance.isFavorite(track.id)) trackActions.removeFavorite(track) else trackActions.addFavorite(track)
        }
        binding.shareButton.bindClick { controller.value?.let { PreferenceFlags.share(it, requireContext()) } }
        binding.trackOptionsButton.bindClick { controller.value?.let { TrackOptionsSheet.show(childFragmentManager, it) } }
        binding.lockScreenButton.bindClick { binding.lockScreenView.lock(controller.value?.title) }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            // Seeks only when the thumb is released, so dragging does not seek on every step. The
            // bar counts whole seconds, hence the multiplication by 1000 to get milliseconds.
            override fun onStopTrackingTouch(seekBar: SeekBar) = controller.seekTo(seekBar.progress * 1000L)
        })
        // pages is set when the fragment is constructed, so it already exists here even though it
        // is declared further down.
        binding.pager.adapter = pages
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val track = queue.getOrNull(position) ?: return
                // Plays only when the page shows a song other than the current one. This keeps
                // showTrack's own setCurrentItem from restarting the song that is already playing.
                if (!controller.isCurrentTrack(track)) controller.playQueue(track, queue)
            }
        })
        observe(controller) { showTrack(it) }
        // State changes carry no track, so the controller's current track is redrawn to refresh
        // the play/pause icons.
        observe(PlaybackStateSource.playbackState) { showTrack(controller.value) }
        observe(PlaybackStateSource.position) { showPosition(it) }
        observe(MediaDbSnapshot.instance.changes) { showFavourite() }
        // Applies the activity's current expanded state once the view exists.
        setExpanded(main?.isPlayerExpanded() == true)
    }

    /** Shows the full player, or the mini player. */
    fun setExpanded(expanded: Boolean) {
        binding.miniPlayerView.isVisible = !expanded
        binding.playerBackground.isVisible = expanded
        // The full player is found by id inside the root rather than through the binding.
        binding.root.findViewById<View>(R.id.fullPlayer).isVisible = expanded
    }

    private fun showTrack(track: MusicTrack?) {
        // The whole panel stays hidden while there is no track.
        binding.root.isVisible = track != null
        // Buffering counts as playing, so the pause icon stays up while a song loads.
        val playing = PlaybackStateSource.isPlaying() || PlaybackStateSource.isBuffering()
        binding.miniPlayerView.showTrack(track, playing)
        listOf(binding.playPauseButton, binding.lockScreenView.binding.playPauseButton)
            .forEach { it.setImageResource(if (playing) R.drawable.ic_pause else R.drawable.ic_play) }
        binding.titleText.text = track?.title
        binding.artistNameText.text = track?.artist
        binding.lockScreenView.binding.trackTitleText.text = track?.title
        // Durations are in milliseconds, but the label and the seek bar use whole seconds. For
        // example, 215500 ms shows "03:35" and sets the bar's max to 215; with no track both are
        // 0.
        binding.durationText.text = DateUtils.formatElapsedTime((track?.duration ?: 0) / 1000)
        binding.seekBar.max = ((track?.duration ?: 0) / 1000).toInt()
        showFavourite()
        val newQueue = controller.queue.orEmpty()
        // Pages are rebuilt only when the queue really differs, so pictures are not reloaded on
        // every state change.
        if (newQueue != queue) {
            queue = newQueue
            pages.notifyDataSetChanged()
        }
        val index = queue.indexOfFirst { controller.isCurrentTrack(it) }
        // A jump without animation. When the current song is not in the queue the index is -1 and
        // the pager is left as it is.
        if (index >= 0 && binding.pager.currentItem != index) binding.pager.setCurrentItem(index, false)
    }

    private fun showPosition(positionMs: Long) {
        binding.elapsedTimeText.text = DateUtils.formatElapsedTime(positionMs / 1000)
        // Whole seconds, matching the bar's max set in showTrack.
        binding.seekBar.progress = (positionMs / 1000).toInt()
        // The mini player does its own conversion to seconds, so it gets milliseconds.
        binding.miniPlayerView.showProgress(positionMs, controller.value?.duration ?: 0)
    }

    private fun showFavourite() {
        // False when there is no current song.
        val favourite = controller.value?.let { MediaDbSnapshot.instance.isFavorite(it.id) } == true
        binding.addFavButton.setImageResource(if (favourite) R.drawable.ic_heart_solid else R.drawable.ic_heart_light)
    }

    /** One page for each song of the queue, showing its picture. */
    private val pages = object : PagerAdapter() {
        override fun getCount() = queue.size
        // Each page's key object is its own ImageView.
        override fun isViewFromObject(view: View, item: Any) = view === item
        // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all pages,
        // so a changed queue never leaves stale pictures.
        override fun getItemPosition(item: Any) = POSITION_NONE
        override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(container.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Reads the queue at the moment of creation, so the position must be inside the
            // current queue.
            load(queue[position])
            container.addView(this)
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    }
}

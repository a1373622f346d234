/*
 * Home screen list whose top chart header drives the status bar and toolbar. On every scroll, the
 * bottom edge of the first visible row is compared with thresholds at one quarter and three
 * quarters of the chart height. That comparison picks a transparent, partly faded or solid bar
 * color and hides or shows the toolbar. Home items arrive as a flow turned into LiveData, and the
 * progress bar is hidden once a non-null list is shown. Adapter callbacks and playback-state
 * changes are passed on to the view model.
 */
package com.fentaro.musicplayer.ui.home

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentaro.common.recyclerview.setUp
import com.fentaro.musicplayer.player.services.PlaybackStateSource
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.utils.viewBinding
import stream.freemusicplayer.youtube.music.app.R
import unnamed.BaseFragment
import unnamed.ErrorListBinding
import unnamed.HomeAdapter
import unnamed.HomeViewModel
import unnamed.hideToolbar
import unnamed.showToolbar
import unnamed.PlaybackState
import unnamed.isDarkMode
import unnamed.observe
import unnamed.withAlpha

class HomeFragment : BaseFragment<HomeViewModel>(R.layout.fragment_home) {

    /**
     * Turned off because the toolbar is shown and hidden here from the scroll position instead.
     */
    override val applyBaseToolbarSetup = false

    override val viewModel: HomeViewModel by viewModels { HomeViewModelFactory() }

    override val title: String by lazy { getString(R.string.app_name) }
    private val binding by viewBinding(ErrorListBinding::bind)
    private val progressBar get() = binding.progressBar
    private val recyclerView get() = binding.recyclerView
    /**
     * When the host is MainActivity, a card tap first prepares it for playback, then fetches
     * related items for the tapped track and its list. Header actions refetch trending and
     * highlights.
     */
    private val adapter by lazy {
        HomeAdapter(
            vm = viewModel,
            affectCardItem = { track, tracks ->
                val mainActivity = activity as? MainActivity

                mainActivity?.prepareForPlayback()
                viewModel.fetchRelatedItems(track, tracks)
            },
            affectHeader = {
                viewModel.fetchTrendingsAndHighlights()
            },
        )
    }
    private val chartHeight by lazy { resources.getDimensionPixelSize(R.dimen.home_chart_height) }
    /**
     * With a 400px chart the high threshold is 300px and the low one 100px.
     */
    private val highThreshold by lazy { 3f * chartHeight / 4 }
    private val lowThreshold by lazy { chartHeight / 4f }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.addItemDecoration(HomeItemDecoration())
        recyclerView.adapter = adapter
        recyclerView.setUp()
        // The color is recomputed on every scroll step. The call after observeHomeItems sets the
        // starting color before any scroll happens.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                updateStatusBarColor()
            }
        })

        observeHomeItems()
        updateStatusBarColor()
        hideToolbar()

        // Only PLAYING, PAUSED, ENDED, BUFFERING and UNKNOWN reach the view model, and any other
        // state is ignored.
        observe(PlaybackStateSource.playbackState) { state ->

            if (state == PlaybackState.PLAYING || state == PlaybackState.PAUSED
                || state == PlaybackState.ENDED || state == PlaybackState.BUFFERING
                || state == PlaybackState.UNKNOWN
            ) {

                viewModel.onPlayerStateChanged()
            }
        }
    }

    // Fades the status bar while the chart header at the top scrolls out of view
    private fun updateStatusBarColor() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        val firstVisibleItem = Rect()
        // The rect is in window-global coordinates. If no view exists at that position, the rect
        // keeps its default zeros, so visibleBottom is 0 and the opaque branch below applies.
        layoutManager.findViewByPosition(firstVisiblePosition)?.getGlobalVisibleRect(firstVisibleItem)
        val visibleBottom = firstVisibleItem.bottom.toFloat()

        val defaultColor =
            if (requireContext().isDarkMode()) Color.BLACK else Color.WHITE

        val targetTopBarColor: Int =
            when {
                // Once the chart has scrolled away or less than a quarter of it is left, the bar
                // is fully opaque and the toolbar is visible.
                firstVisiblePosition != 0 || visibleBottom < lowThreshold -> {
                    showToolbar()
                    defaultColor
                }

                visibleBottom in lowThreshold..highThreshold -> {
                    showToolbar()
                    // Alpha runs from 0 at the high threshold to 255 at the low one. With
                    // thresholds 300 and 100, a bottom of 200 gives 255 * (-100) / (-200), which
                    // is 127.
                    defaultColor.withAlpha(
                        (255 * (visibleBottom - highThreshold) / (lowThreshold - highThreshold)).toInt(),
                    )
                }

                else -> {
                    // The chart still fills more than three quarters of its height, so the bar is
                    // transparent and the toolbar hidden.
                    hideToolbar()
                    Color.TRANSPARENT
                }
            }

        requireActivity().window.statusBarColor = targetTopBarColor
    }

    private fun observeHomeItems() {
        val itemsLiveData = viewModel.homeItems.asLiveData()

        observe(itemsLiveData) { homeItems ->

            if (homeItems == null) {
                // A null list is skipped, so the progress bar stays visible until real items
                // arrive.
                return@observe
            }

            adapter.submitList(homeItems)

            progressBar.visibility = View.GONE
        }
    }
}

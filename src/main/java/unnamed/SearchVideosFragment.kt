/*
 * Lists the video results of the enclosing SearchYoutubeFragment and relays actions back to its
 * viewModel. Its searchResults flow, observed as LiveData, fills the adapter and switches
 * BaseListFragment between results, loading and error states. An EndlessScrollListener asks for
 * more pages, a tap collapses the player and selects the track, and the options action opens
 * TrackOptionsSheet for that track. observeSearchResults requires that parent, while the callbacks
 * use safe casts and do nothing without it.
 */
package unnamed

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.asLiveData
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.ui.common.BaseListFragment
import com.fentaro.musicplayer.ui.common.songs.SongsAdapter
import com.fentaro.musicplayer.ui.searchyoutube.SearchYoutubeFragment
import com.fentaro.musicplayer.ui.popular.EndlessScrollListener
import stream.freemusicplayer.youtube.music.app.R

class SearchVideosFragment :
    BaseListFragment(R.layout.fragment_yt_search_videos) {

    private val titleVideos by lazy { getString(R.string.title_videos) }
    /**
     * Built lazily on first use in onViewCreated; the lambdas call requireActivity only when a row
     * is tapped, once the fragment is attached.
     */
    private val songsAdapter by lazy {
        SongsAdapter(onPlay = {
            (requireActivity() as MainActivity).collapsePlayer()
            (parentFragment as? SearchYoutubeFragment)?.viewModel?.onTrackSelected(it)
        }, onOptions = {
            val optionsSheet = TrackOptionsSheet().apply {
                arguments = Bundle().apply {
                    // The sheet receives the tapped track as a Parcelable under this key in its
                    // arguments.
                    putParcelable("MUSIC_TRACK", it)
                }
            }
            optionsSheet.show(parentFragmentManager, optionsSheet.tag)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // recyclerView is nullable here; if it is null, neither the adapter nor the scroll
        // listener is attached.
        recyclerView?.adapter = songsAdapter
        recyclerView?.addOnScrollListener(EndlessScrollListener {
            Log.d("load_more_search", "load more: $it")
            (parentFragment as? SearchYoutubeFragment)?.viewModel?.loadMore(it)
        })
        observeSearchResults()
    }

    private fun observeSearchResults() {
        // Hard cast: throws if this fragment isn't hosted inside a SearchYoutubeFragment.
        val searchFragment = parentFragment as SearchYoutubeFragment

        observe(searchFragment.viewModel.searchResults.asLiveData()) {
            when (it) {
                is Resource.Success -> {
                    val data = it.data
                    // Each Success replaces the whole list with a copy of its data instead of
                    // appending to it.
                    songsAdapter.setItems(data.toMutableList())
                    showResults()
                }

                Resource.Loading -> showLoading()

                is Resource.Error -> showError()
            }
        }
    }
}

/*
 * Runs a search screen driven by a toolbar SearchView. Typed text goes to the view model as a
 * query, and results appear in a one-page ViewPager, with suggestions in a RecyclerView. Observers
 * on the view model's flows switch between three areas: suggestions, progress bar and pager.
 * onViewCreated sets up adapters and observers, onCreateOptionsMenu expands the search field and
 * attaches the query listener, and onDestroyView detaches that listener. Collapsing the search
 * either hands off to MainActivity or navigates up after a short delay.
 */
package com.fentaro.musicplayer.ui.searchyoutube

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewpager.widget.ViewPager
import com.fentaro.musicplayer.player.services.PlaybackStateSource
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.utils.viewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import stream.freemusicplayer.youtube.music.app.R
import unnamed.BaseFragment
import unnamed.HistoryBinding
import unnamed.PlaybackState
import unnamed.SearchPagerAdapter
import unnamed.SearchVideosFragment
import unnamed.dismissKeyboard
import unnamed.hide
import unnamed.observe
import unnamed.bindClick
import unnamed.show

class SearchYoutubeFragment : BaseFragment<SearchYoutubeViewModel>(R.layout.fragment_search_youtube) {

    private val binding by viewBinding(HistoryBinding::bind)

    /**
     * NewInstanceFactory builds the view model through its no-argument constructor, so
     * SearchYoutubeViewModel must have one.
     */
    override val viewModel by viewModels<SearchYoutubeViewModel> { ViewModelProvider.NewInstanceFactory() }

    private val queryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        // Every change, including clearing to an empty string, hides suggestions and pager and
        // shows progress before updateQuery. Null text is skipped.
        override fun onQueryTextChange(newText: String?): Boolean {
            newText?.let {
                binding.suggestionsView.hide()
                viewPager.hide()
                progressBar.show()
                viewModel.updateQuery(it)
            }
            return true
        }

        // Returning true tells SearchView the submit was handled, so its default search action
        // does not run.
        override fun onQueryTextSubmit(query: String): Boolean {
            viewModel.submitQuery(query)
            return true
        }
    }

    /**
     * Both menu fields stay null until onCreateOptionsMenu runs, which is why every use goes
     * through a safe call.
     */
    private var searchView: SearchView? = null

    private var searchMenuItem: MenuItem? = null

    /**
     * The query listener is detached while the chosen suggestion is written into the search view,
     * because setQuery fires onQueryTextChange even without submitting. This way the query is
     * submitted exactly once, from the explicit call afterwards.
     */
    private val suggestionsAdapter = SuggestionsAdapter(
        onItemClick = { selectedSuggestion ->
            binding.suggestionsView.hide()
            viewPager.hide()
            progressBar.show()
            detachQueryListener()
            searchView?.setQuery(selectedSuggestion.query, false)
            attachQueryListener()
            searchView?.dismissKeyboard()
            viewModel.submitQuery(selectedSuggestion.query)
            searchView?.clearFocus()
        },
        onTapAheadClick = { suggestion ->
            searchView?.setQuery(suggestion.query, false)
        },
        onRemoveHistoryClick = { suggestion ->
            viewModel.removeSuggestion(suggestion)
        }
    )

    /**
     * These getters read through the binding on each access, so they only work while the view
     * exists.
     */
    private val progressBar
        get() = binding.progressBar
    private val viewPager: ViewPager
        get() = binding.viewPager

    /**
     * Without this, the framework never calls onCreateOptionsMenu and the search field is never
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enable Options menu in this fragment
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager ties the single SearchVideosFragment page to this fragment's
        // lifecycle.
        viewPager.adapter = SearchPagerAdapter(
            childFragmentManager,
            listOf(
                SearchVideosFragment()
            ),
            listOf(getString(R.string.title_videos)),
        )

        binding.recyclerViewSuggestions.adapter = suggestionsAdapter
        binding.recyclerViewSuggestions.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        binding.btnClearHistory.bindClick {
            // History is cleared only from the positive button; the negative button just dismisses
            // the dialog.
            AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
                .setMessage(R.string.confirm_clear_search_history_message)
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .setPositiveButton(R.string.yes) { _, _ ->
                    viewModel.clearHistory()
                }.show()
        }
        observeViewModel()
        setupScreen()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_toolbar, menu)
        searchMenuItem = menu.findItem(R.id.searchYoutubeFragment)
        // The plain cast requires menu_toolbar to give this item a SearchView action view;
        // otherwise it throws.
        searchView = searchMenuItem?.actionView as SearchView
        searchView?.queryHint = getString(R.string.search_button_title)

        searchMenuItem?.setOnActionExpandListener(object :MenuItem.OnActionExpandListener{
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // When the main search is open, the activity collapses it and false keeps this action
            // view expanded. Otherwise the keyboard is hidden and, 200 ms later, the screen
            // navigates up.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                val activity = activity as? MainActivity
                val isMainSearchOpen = activity?.isMainSearchOpen() ?: false
                if (isMainSearchOpen){
                    (this@SearchYoutubeFragment.activity as? MainActivity)?.collapseSearch()
                    return false
                }

                view?.dismissKeyboard()
                // The delayed navigation runs in the view lifecycle scope, so it is cancelled if
                // the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(200)
                    findNavController().navigateUp()
                }
                return true
            }

        })

        // The search field opens as soon as the menu is built, and the listener is attached only
        // after that expansion.
        searchMenuItem?.expandActionView()
        attachQueryListener()
    }


    private fun attachQueryListener() {
        searchView?.setOnQueryTextListener(queryTextListener)
    }

    private fun detachQueryListener() {
        searchView?.setOnQueryTextListener(null)
    }

    override fun onDestroyView() {
        // Detaching before super stops the listener, which touches binding views, from firing
        // after the view is torn down.
        detachQueryListener()
        super.onDestroyView()
    }

    private fun observeViewModel() {
        observe(viewModel.searchResults().asLiveData()) {
            viewPager.show()
            progressBar.hide()
            binding.suggestionsView.hide()
        }
        observe(viewModel.suggestions().asLiveData()) { data ->
            binding.suggestionsView.show()
            viewPager.hide()
            progressBar.hide()
            // A null list counts as empty and is copied into a new MutableList before submission.
            suggestionsAdapter.submitList((data ?: listOf()).toMutableList())
        }
        observe(viewModel.searchStatus().asLiveData()) {status ->
            val shouldUpdateViews = status?.getContentIfNotHandled() != null
            if (shouldUpdateViews) {
                viewPager.show()
                progressBar.hide()
                binding.suggestionsView.hide()
            }
        }

        // GONE, rather than INVISIBLE, means the hidden clear-history row takes no space.
        observe(viewModel.clearHistoryVisible().asLiveData()) {event ->
            event?.getContentIfNotHandled()?.let { visible ->
                binding.clearHistoryView.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }

        // Only the playing, buffering, paused and ended states call refreshPlayback; every other
        // state is ignored.
        observe(PlaybackStateSource.playbackState) { newState ->
            when (newState) {
                PlaybackState.PLAYING,
                PlaybackState.BUFFERING,
                PlaybackState.PAUSED,
                PlaybackState.ENDED -> {
                    viewModel.refreshPlayback()
                }
                else -> Unit
            }
        }

    }
}

/*
 * Opening search screen: it lists genres from its own view model and goes to the YouTube search
 * screen. That navigation is triggered by the start-search button or by a searchRequested event on
 * the activity-scoped SharedViewModel. The layout keeps room for the player in two ways. The last
 * items get extra bottom spacing, and the search button's top margin in the "end" constraint set
 * follows the player insets. The mini player is hidden here.
 */
package com.fentaro.musicplayer.ui.searchyoutube

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.fentaro.common.recyclerview.SpacingItemDecoration
import com.fentaro.musicplayer.ui.SharedViewModel
import com.fentaro.musicplayer.ui.SharedViewModelFactory
import com.fentaro.musicplayer.utils.PlayerSpaceInsets
import com.fentaro.musicplayer.utils.NavigationUtils
import com.fentaro.musicplayer.utils.dpToPixel
import com.fentaro.musicplayer.utils.viewBinding
import stream.freemusicplayer.youtube.music.app.R
import unnamed.BaseViewModelFragment
import unnamed.SearchLayoutBinding
import unnamed.bindClick
import unnamed.observe
import unnamed.observeEvent

class MainSearchFragment : BaseViewModelFragment<MainSearchViewModel>(
    R.layout.fragment_main_search
) {

    private val viewModel by viewModels<MainSearchViewModel> { MainSearchViewModelFactory() }
    /**
     * Lazy, so one adapter instance serves every view this fragment creates.
     */
    private val adapter by lazy { SearchResultsAdapter() }
    private val binding by viewBinding(SearchLayoutBinding::bind)

    override fun provideViewModel() = viewModel

    /**
     * Activity-scoped, so other screens can send a search request that this fragment receives.
     */
    private val sharedViewModel by activityViewModels<SharedViewModel> { SharedViewModelFactory() }

    private fun observeSearchResults() {
        // Each genre list that is emitted replaces the adapter's contents.
        observe(viewModel.getGenres(), adapter::submitList)
    }

    private fun navigateToSearch() {
        NavigationUtils.navigate(findNavController(), R.id.action_mainSearchFragment_to_searchYoutubeFragment)
    }

    override val showsMiniPlayer: Boolean
        get() = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                spaceForBottom = requireContext().dpToPixel(8f),
                spaceForTop = requireContext().dpToPixel(8f),
                spanSizeProvider = {
                    // The last two items leave room for the player
                    if (it == adapter.itemCount - 2 || it == adapter.itemCount - 1) {
                        // With 10 items, positions 8 and 9 get this padding and the others get
                        // 8dp. With a single item, itemCount - 2 is -1, so only position 0
                        // matches.
                        playerSpacePadding
                    } else {
                        requireContext().dpToPixel(8f)
                    }
                }
            )
        )
        setupLayout()
        observeSearchResults()
        binding.startSearchButton.bindClick { navigateToSearch() }
        // Follows the same navigation path as the button.
        observeEvent(sharedViewModel.searchRequested) { navigateToSearch() }

        // Only the "end" constraint set is changed. If the bottom inset is 150px and dpToPixel(8f)
        // returns 24, the top margin becomes 174px.
        observe(PlayerSpaceInsets.insets) { playerInsets ->
            binding.rootLayout
                .getConstraintSet(R.id.end)
                .setMargin(
                    R.id.btnStartSearch,
                    ConstraintSet.TOP,
                    playerInsets.bottomInset + requireContext().dpToPixel(8f)
                )

        }
    }

    /**
     * Read once, on first use inside the spacing provider while the fragment is attached. The
     * value is kept after that.
     */
    private val playerSpacePadding by lazy {
        requireContext().resources.getDimensionPixelSize(
            R.dimen.padding_for_player_space
        )
    }
}

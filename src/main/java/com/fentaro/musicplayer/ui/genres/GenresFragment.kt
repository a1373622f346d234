/*
 * Shows genres in a two-column grid. The view model's list mixes header items with genre items,
 * and a delegation adapter picks a header or genre view for each entry. The decoration and the
 * span lookup both ask the view model whether a position is a header. Because those checks read
 * the view model's current list, spacing and span width follow whatever list was last posted and
 * submitted to the adapter.
 */
package com.fentaro.musicplayer.ui.genres

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.fentaro.common.recyclerview.Decoration
import com.fentaro.common.recyclerview.applyDecoration
import com.fentaro.musicplayer.ui.searchyoutube.GenreAdapter
import com.fentaro.musicplayer.utils.dpToPixel
import com.fentaro.musicplayer.utils.viewBinding
import stream.freemusicplayer.youtube.music.app.R
import unnamed.BaseDelegationAdapter
import unnamed.BaseFragment
import unnamed.ListContainerBinding
import unnamed.observe
import unnamed.showToolbar

class GenresFragment : BaseFragment<GenresViewModel>(R.layout.fragment_genres) {

    override val viewModel: GenresViewModel by viewModels { GenresViewModelFactory() }

    override val title: String by lazy { getString(R.string.genres) }
    private val binding by viewBinding(ListContainerBinding::bind)
    private val adapter by lazy {
        BaseDelegationAdapter(
            listOf(
                GenresHeaderDelegate(),
                GenreAdapter(R.id.action_genresFragment_to_playlistVideosFragment),
            ),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTitle(R.string.genres)

        // One 8dp unit in pixels sets the left and top offsets of every item. Multiples of it set
        // the gap above each section.
        val largeMargin = requireContext().dpToPixel(8f)
        binding.recyclerView.applyDecoration(
            Decoration(
                left = largeMargin,
                top = largeMargin,
                adjustFirstItem = { position ->
                    when {
                        position == 0 -> largeMargin
                        // Position 0 is tested first, so the opening header keeps the plain 8dp.
                        // Any later header, such as the mood section, gets 48dp above it to
                        // separate the two sections.
                        viewModel.isGenreHeader(position) -> largeMargin * 6
                        else -> largeMargin
                    }
                },
            ),
        )

        binding.recyclerView.adapter = adapter
        // Section headers span the full width of the two-column grid
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (viewModel.isGenreHeader(position)) 2 else 1
            }

        showToolbar()
        observeGenres()
    }

    private fun observeGenres() {
        // The adapter gets each list as it arrives, and the header checks above read the same list
        // held by the view model.
        observe(viewModel.getGenresData(), adapter::submitList)
    }
}

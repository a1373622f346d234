package com.fentaro.musicplayer.ui.searchyoutube

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fentaro.musicplayer.MusicApp
import com.mousiki.shared.domain.models.DisplayableItem
import unnamed.BaseDelegationAdapter
import unnamed.GetGenresUseCase

class MainSearchViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MainSearchViewModel(GetGenresUseCase(MusicApp.get())) as T
}

/** The genre tiles of the search tab. */
class SearchResultsAdapter : BaseDelegationAdapter<List<DisplayableItem>>(listOf(GenreAdapter()))

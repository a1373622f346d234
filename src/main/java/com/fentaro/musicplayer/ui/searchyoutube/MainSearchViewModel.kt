/*
 * Loads the genre list once, when the view model is built, and exposes it read-only through
 * getGenres. Observers see nothing until the use case returns.
 */
package com.fentaro.musicplayer.ui.searchyoutube

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mousiki.shared.domain.models.GenreMusic
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.GetGenresUseCase

class MainSearchViewModel(getGenres: GetGenresUseCase) : BaseViewModel() {

    private val getGenresUseCase = getGenres

    private val genresMutableLiveData = MutableLiveData<List<GenreMusic>>()
    private val genresLiveData: LiveData<List<GenreMusic>> = genresMutableLiveData

    init {
        prepareGenres()
    }

    fun getGenres(): LiveData<List<GenreMusic>> {
        return genresLiveData
    }

    /**
     * viewModelScope runs on the main dispatcher, so value can be set directly. The job is
     * cancelled when the view model is cleared, which drops a late result.
     */
    private fun prepareGenres() = viewModelScope.launch {
        val genres = getGenresUseCase.invoke()
        genresMutableLiveData.value = genres
    }
}

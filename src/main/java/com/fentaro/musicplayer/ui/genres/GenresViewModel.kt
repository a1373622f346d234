/*
 * Loads the genres once, when the view model is created, and publishes them as one flat list in
 * two sections. Music genres come first, then mood genres, and each section is preceded by a
 * header item. isGenreHeader lets the view ask about any position without keeping its own copy of
 * the list.
 */
package com.fentaro.musicplayer.ui.genres

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mousiki.shared.domain.models.DisplayableItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import stream.freemusicplayer.youtube.music.app.R
import unnamed.BaseViewModel
import unnamed.GetGenresUseCase

class GenresViewModel internal constructor(
    private val getGenres: GetGenresUseCase,
) : BaseViewModel() {

    private val genresData = MutableLiveData<List<DisplayableItem>>()

    init {
        loadAllGenres()
    }

    fun getGenresData(): LiveData<List<DisplayableItem>> {
        return genresData
    }

    fun isGenreHeader(position: Int): Boolean {
        // getOrNull means positions out of range, and the time before any list is loaded, count as
        // non-header instead of throwing.
        return genresData.value?.getOrNull(position) is HeaderGenresItem
    }

    fun loadAllGenres(): Job {
        return viewModelScope.launch {
            val genres = getGenres()

            val genreMusic = genres.filter { !it.isMood }
            val genreMood = genres.filter { it.isMood }

            // For example, Rock and Pop (not mood) plus Chill (mood) become Header(music), Rock,
            // Pop, Header(mood), Chill, so headers sit at positions 0 and 3.
            genresData.postValue(
                buildList {
                    // Both headers are added even when their section has no genres.
                    add(HeaderGenresItem(R.string.genre_music))
                    addAll(genreMusic)
                    add(HeaderGenresItem(R.string.genre_mood))
                    addAll(genreMood)
                },
            )
        }
    }
}

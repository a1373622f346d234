/*
 * Holds the genres list's header item, and a factory that builds GenresViewModel with a genres use
 * case over the application.
 */
package com.fentaro.musicplayer.ui.genres

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fentaro.musicplayer.MusicApp
import com.mousiki.shared.domain.models.DisplayableItem
import unnamed.GetGenresUseCase

/** A section header of the genres list. */
data class HeaderGenresItem(@StringRes val title: Int) : DisplayableItem

class GenresViewModelFactory : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; a request for another class fails at the caller's cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        GenresViewModel(GetGenresUseCase(MusicApp.get())) as T
}

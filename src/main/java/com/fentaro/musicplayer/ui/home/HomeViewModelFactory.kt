/*
 * Builds the home screen's view model for whatever class is asked for. It passes in home content
 * and genre reading from the application object, plus a new song-playing delegate.
 */
package com.fentaro.musicplayer.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fentaro.musicplayer.MusicApp
import unnamed.GetGenresUseCase
import unnamed.HomeViewModel
import unnamed.PlaySongDelegateImpl

class HomeViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HomeViewModel(HomeContent(MusicApp.get()), GetGenresUseCase(MusicApp.get()), PlaySongDelegateImpl()) as T
}

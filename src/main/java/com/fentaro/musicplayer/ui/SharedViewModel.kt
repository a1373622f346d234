/*
 * Carries requests from the activity to its screens: a re-tap of the search tab becomes a new
 * event on searchRequested.
 */
package com.fentaro.musicplayer.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fentaro.musicplayer.utils.asEvent
import unnamed.Event

/**
 * Requests shared by the activity and its screens.
 */
class SharedViewModel : ViewModel() {
    private val searchRequests = MutableLiveData<Event<Unit>>()
    val searchRequested: LiveData<Event<Unit>> = searchRequests

    fun requestSearch() {
        searchRequests.value = Unit.asEvent()
    }
}

class SharedViewModelFactory : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a SharedViewModel, so it serves only requests for that
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SharedViewModel() as T
}

package com.fentaro.musicplayer.ui.searchyoutube

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mousiki.shared.data.remote.CatalogueService
import com.mousiki.shared.data.remote.loadResource
import com.mousiki.shared.domain.models.MusicTrack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Event
import unnamed.MediaDbSnapshot
import unnamed.PlaySongDelegate
import unnamed.PlaySongDelegateImpl
import unnamed.Resource

/** A row of the suggestion list: a saved search, or a completion from the search service. */
data class SearchSuggestion(val query: String, val isHistory: Boolean)

/**
 * YouTube search: suggestions while typing (saved searches that match, then the service's
 * completions), results of a submitted search page by page, and the search history.
 */
class SearchYoutubeViewModel : ViewModel(), PlaySongDelegate by PlaySongDelegateImpl() {
    private val db get() = MediaDbSnapshot.instance

    private val suggestionList = MutableSharedFlow<List<SearchSuggestion>>(replay = 1)
    private val results = MutableSharedFlow<Resource<List<MusicTrack>>>(replay = 1)
    private val status = MutableStateFlow<Event<Unit>?>(null)
    private val historyVisible = MutableStateFlow<Event<Boolean>?>(null)

    /** The results of the submitted search, for the results list. */
    val searchResults: Flow<Resource<List<MusicTrack>>> = results

    private var query = ""
    private var tracks = listOf<MusicTrack>()
    private var nextPageToken: String? = null
    private var suggestJob: Job? = null
    private var pageJob: Job? = null

    fun suggestions(): Flow<List<SearchSuggestion>> = suggestionList

    fun searchResults(): Flow<Resource<List<MusicTrack>>> = results

    fun searchStatus(): Flow<Event<Unit>?> = status

    fun clearHistoryVisible(): Flow<Event<Boolean>?> = historyVisible

    fun updateQuery(text: String) {
        query = text
        suggestJob?.cancel()
        suggestJob = viewModelScope.launch {
            val history = withContext(Dispatchers.IO) { db.searchHistory(text.trim()) }
            val completions = if (text.isBlank()) emptyList() else (loadResource { CatalogueService.suggestions(text) } as? Resource.Success)?.data.orEmpty()
            suggestionList.emit(history.map { SearchSuggestion(it, true) } + (completions - history.toSet()).map { SearchSuggestion(it, false) })
            historyVisible.value = Event(history.isNotEmpty())
        }
    }

    /** Saves [query] in the search history, then searches it. */
    fun submitQuery(query: String) {
        this.query = query
        suggestJob?.cancel()
        pageJob?.cancel()
        status.value = Event(Unit)
        pageJob = viewModelScope.launch {
            withContext(Dispatchers.IO) { db.saveSearch(query) }
            results.emit(Resource.Loading)
            when (val page = loadResource { CatalogueService.search(query) }) {
                is Resource.Success -> {
                    tracks = page.data.tracks
                    nextPageToken = page.data.nextPageToken
                    results.emit(Resource.Success(tracks))
                }
                is Resource.Error -> results.emit(page)
                Resource.Loading -> Unit
            }
        }
    }

    /** Appends the next page of results, if there is one and no page is being read. */
    fun loadMore(page: Int) {
        val token = nextPageToken ?: return
        if (pageJob?.isActive == true) return
        pageJob = viewModelScope.launch {
            val next = loadResource { CatalogueService.search(query, token) }
            if (next is Resource.Success) {
                tracks = tracks + next.data.tracks
                nextPageToken = next.data.nextPageToken
                results.emit(Resource.Success(tracks))
            }
        }
    }

    fun onTrackSelected(track: MusicTrack) = playTrack(track, tracks)

    /** Removes a saved search from the history. */
    fun removeSuggestion(suggestion: SearchSuggestion) {
        db.removeSearch(suggestion.query)
        updateQuery(query)
    }

    fun clearHistory() {
        db.clearSearchHistory()
        updateQuery(query)
    }

    /** Shows the results again, so that the current song is marked. */
    fun refreshPlayback() {
        if (tracks.isNotEmpty()) results.tryEmit(Resource.Success(tracks.toList()))
    }
}

/*
 * Exposes the favourite songs, read again on every library change, and plays one of them with all
 * the favourites as the queue.
 */
package com.fentaro.musicplayer.ui.favourite

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.mousiki.shared.domain.models.MusicTrack
import unnamed.MediaDbSnapshot
import unnamed.PlaySongDelegate
import unnamed.PlaySongDelegateImpl

/** The favourite songs, read again after every change of the library. */
class FavouriteViewModel : ViewModel(), PlaySongDelegate by PlaySongDelegateImpl() {
    /**
     * The map runs only while songs() is observed. Until then value is null and play() passes an
     * empty queue.
     */
    private val favourites = MediaDbSnapshot.instance.changes.map { MediaDbSnapshot.instance.favourites() }

    fun songs(): LiveData<List<MusicTrack>> = favourites

    /** Plays [track] with the favourites as the queue. */
    fun play(track: MusicTrack) = playTrack(track, favourites.value.orEmpty())
}

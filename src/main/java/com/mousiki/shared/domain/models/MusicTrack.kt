package com.mousiki.shared.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A song: a YouTube video with its channel, thumbnail and duration in milliseconds.
 */
@Parcelize
data class MusicTrack(
    val id: String,
    val title: String,
    val artist: String = "",
    override val thumbnailUrl: String = "",
    val duration: Long = 0,
) : Parcelable, DisplayableItem, ThumbnailItem {
    companion object
}

data class QueueItem(
    val track: MusicTrack,
    val isCurrent: Boolean = false,
    val isPlaying: Boolean = false,
    val isPlayed: Boolean = false,
)

fun MusicTrack.mapToDomain(): QueueItem = QueueItem(this)

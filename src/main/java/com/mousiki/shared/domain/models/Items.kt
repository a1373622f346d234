package com.mousiki.shared.domain.models

/** An item of the home and library lists. */
interface HomeEntry

/** An item of the genres and songs lists. */
interface DisplayableItem

/** An item that has a thumbnail image. */
interface ThumbnailItem {
    val thumbnailUrl: String?
}

data class GenreMusic(
    val title: String,
    val imageName: String,
    val playlistId: String,
    val backgroundColor: String,
    val isMood: Boolean,
) : DisplayableItem {
    /** The genre's songs are listed under this id. */
    val channelId: String
        get() = playlistId
}

data class ChartItem(val title: String, val playlistId: String, val imageName: String)

data class Playlist(val id: String, val title: String, val itemsCount: Int, val urlImage: String?)

package com.mousiki.shared.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A YouTube channel (or a playlist shown like one), with its image.
 */
@Parcelize
data class Artist @JvmOverloads constructor(
    val name: String,
    val countryCode: String,
    val channelId: String,
    val urlImage: String = "",
) : Parcelable {
    fun getImageFullPath(): String = urlImage
}

data class CompactPlaylist(
    val title: String,
    val playlistId: String,
    val featuredImage: String,
    val description: String,
)

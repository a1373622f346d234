/*
 * A header image that can travel in fragment arguments: either a picture URL, or a drawable
 * resource name resolved at runtime.
 */
package com.fentaro.musicplayer.ui.common.songs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A songs screen's header image: a picture address, or the name of an image the app ships.
 */
sealed class AppImage : Parcelable {
    @Parcelize
    data class AppImageUrl(val url: String) : AppImage()

    @Parcelize
    data class AppImageName(val name: String) : AppImage()
}

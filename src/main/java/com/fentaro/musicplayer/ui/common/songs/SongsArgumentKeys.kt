package com.fentaro.musicplayer.ui.common.songs

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * Base of the songs screens.
 */
abstract class SongsArgumentKeys<VM : ViewModel> : Fragment() {

    companion object {
        /** The header image argument, an [AppImage]. */
        const val APP_IMAGE = "app_image"
    }
}

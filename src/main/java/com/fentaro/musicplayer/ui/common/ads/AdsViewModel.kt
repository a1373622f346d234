/*
 * Starts loading an ad when created, and loads a replacement each time the current ad is released.
 */
package com.fentaro.musicplayer.ui.common.ads

import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.fentaro.musicplayer.MusicApp
import stream.freemusicplayer.youtube.music.app.R

/** Keeps one native ad ready for the track options sheet; a released ad is replaced by a new one. */
class AdsViewModel : ViewModel() {
    var nativeAd: NativeAd? = null
        private set

    init {
        load()
    }

    private fun load() {
        NativeAd.load(MusicApp.get().getString(R.string.native_ad_unit_id), AdRequest.Builder().build()) { nativeAd = it }
    }

    fun release() {
        // Without a loaded ad there is nothing to release, and no second load starts.
        if (nativeAd == null) return
        nativeAd?.destroy()
        nativeAd = null
        load()
    }

    override fun onCleared() {
        nativeAd?.destroy()
    }
}

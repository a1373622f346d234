package com.fentaro.musicplayer.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The room the player panel takes at the bottom of the screen.
 */
object PlayerSpaceInsets {
    data class Insets(val bottomInset: Int)

    private val data = MutableLiveData(Insets(0))
    val insets: LiveData<Insets> = data

    fun update(bottomInset: Int) {
        if (data.value?.bottomInset != bottomInset) data.value = Insets(bottomInset)
    }
}

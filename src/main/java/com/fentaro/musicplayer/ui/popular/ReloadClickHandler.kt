package com.fentaro.musicplayer.ui.popular

/** What a list does when the user taps it while it shows a loading error. */
fun interface ReloadClickHandler {
    fun onReload()
}

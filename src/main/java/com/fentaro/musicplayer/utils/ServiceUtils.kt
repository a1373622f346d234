package com.fentaro.musicplayer.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

object ServiceUtils {
    /** A service may be started while the app is in the foreground. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

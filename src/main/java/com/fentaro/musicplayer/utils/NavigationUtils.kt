package com.fentaro.musicplayer.utils

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

object NavigationUtils {
    @JvmStatic
    @JvmOverloads
    fun navigate(
        navController: NavController,
        @IdRes id: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
        extras: Navigator.Extras? = null,
    ) {
        navController.navigate(id, args, navOptions, extras)
    }
}

@file:JvmName("DensityUtils")

package com.fentaro.musicplayer.utils

import android.content.Context
import kotlin.math.roundToInt

fun Context.dpToPixel(dp: Float): Int = (dp * resources.displayMetrics.density).roundToInt()

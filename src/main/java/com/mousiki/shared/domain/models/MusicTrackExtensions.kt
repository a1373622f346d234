@file:JvmName("MusicTrackExtensions")

package com.mousiki.shared.domain.models

/** The songs argument of a screen that takes a list of songs, here with no song. */
fun MusicTrack.Companion.toArgument(): Array<MusicTrack> = emptyArray()

package com.fentaro.musicplayer.utils

import unnamed.Event

fun <T> T.asEvent(): Event<T> = Event(this)

package com.fentaro.musicplayer.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.mousiki.shared.domain.models.MusicTrack
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import stream.freemusicplayer.youtube.music.app.R

/** Loads the picture at [url], with [placeholder] meanwhile and [error] (then [doOnError]) if it fails. */
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int, @DrawableRes error: Int, doOnError: () -> Unit) {
    if (url.isNullOrEmpty()) {
        setImageResource(error)
        doOnError()
        return
    }
    Picasso.get().load(url).placeholder(placeholder).error(error).into(this, object : Callback {
        override fun onSuccess() = Unit
        override fun onError(e: Exception?) = doOnError()
    })
}

/** Shows the track's thumbnail. */
fun ImageView.load(track: MusicTrack) = loadImage(track.thumbnailUrl, R.drawable.ic_music_note, R.drawable.ic_music_note) {}

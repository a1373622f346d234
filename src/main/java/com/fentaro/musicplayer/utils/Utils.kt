package com.fentaro.musicplayer.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.fentaro.musicplayer.MusicApp
import stream.freemusicplayer.youtube.music.app.R
import unnamed.storeLink

object Utils {
    fun openFacebookPage(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.facebook_page_url))))
    }

    /** Shows a page: the app's own files in a web view, other addresses in the browser. */
    fun openUrl(context: Context, url: String) {
        if (url.startsWith("file:///android_asset/")) {
            val webView = WebView(context).apply { loadUrl(url) }
            AlertDialog.Builder(context).setView(webView).setPositiveButton(R.string.ok, null).show()
        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /** Shares the app's store link. */
    fun shareApp() {
        val context = MusicApp.context
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, storeLink(context))
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import stream.freemusicplayer.youtube.music.app.R

/** Writes an email to the developers, with the app's name as subject. */
fun sendFeedback(context: Context) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)))
        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
    context.startActivity(Intent.createChooser(intent, null))
}

/** Opens the app's page in the store, or on the web without a store app. */
fun rateApp(context: Context) {
    val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
    try {
        context.startActivity(market)
    } catch (e: ActivityNotFoundException) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))))
    }
}

fun storeLink(context: Context): String = "https://play.google.com/store/apps/details?id=${context.packageName}"

/*
 * Small view and context helpers. JvmName lets Java call them as static methods of
 * ViewClickBinder.
 */
@file:JvmName("ViewClickBinder")

package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.bindClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.dismissKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flag 0 asks for no extra hide conditions.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.scale(factor: Float) {
    // Animates both axes from the current scale over 100 ms. resetScale reuses this with 1f.
    animate().scaleX(factor).scaleY(factor).setDuration(100).start()
}

fun View.resetScale() = scale(1f)

fun Context.isDarkMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** The colour with its alpha replaced, alpha in 0..255. */
fun Int.withAlpha(alpha: Int): Int =
    Color.argb(alpha.coerceIn(0, 255), Color.red(this), Color.green(this), Color.blue(this))

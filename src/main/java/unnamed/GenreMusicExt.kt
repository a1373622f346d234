/*
 * Looks up a drawable by the genre's image name in the app's own package. getIdentifier returns 0
 * when no such resource exists, and that 0 is turned into null instead of being passed to
 * ContextCompat.
 */
@file:JvmName("GenreMusicExt")

package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.mousiki.shared.domain.models.GenreMusic

/** The drawable the app ships under the genre's image name, or null if there is none. */
@JvmName("getImageDrawable")
fun GenreMusic.imageDrawable(context: Context): Drawable? {
    val id = context.resources.getIdentifier(imageName, "drawable", context.packageName)
    return if (id == 0) null else ContextCompat.getDrawable(context, id)
}

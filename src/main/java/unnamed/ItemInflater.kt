/*
 * Inflates a layout with this ViewGroup as its parent for layout params, and by default does not
 * attach it, which is what RecyclerView view holders need.
 */
@file:JvmName("ItemInflater")

package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

@JvmOverloads
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

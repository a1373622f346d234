/*
 * Observes LiveData with the right owner. Fragments use their view lifecycle, so observers are
 * removed when the view is destroyed. observeEvent passes on only events not yet handled, so a
 * value is delivered once, even when it is observed again.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes with the fragment's view lifecycle, or with the owner itself when it is not a fragment. */
fun <T> LifecycleOwner.observe(data: LiveData<T>, block: (T) -> Unit) {
    val owner = if (this is Fragment) viewLifecycleOwner else this
    data.observe(owner) { block(it) }
}

fun <T> LifecycleOwner.observeEvent(data: LiveData<Event<T>>, block: (T) -> Unit) {
    observe(data) { event -> event.getContentIfNotHandled()?.let(block) }
}

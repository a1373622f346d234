/*
 * Small list helpers. move returns a reordered copy, so [a, b, c] moved from 0 to 2 gives [b, c,
 * a], and pickRandom returns null for an empty collection.
 */
package unnamed

import com.mousiki.shared.domain.models.MusicTrack

object QueueMover {
    /** A copy of [list] with the item at [from] moved to [to]. */
    @JvmStatic
    fun move(list: List<MusicTrack>, from: Int, to: Int): List<MusicTrack> =
        list.toMutableList().apply { add(to, removeAt(from)) }
}

object RandomUtils {
    /** A random element, or null for an empty collection. */
    @JvmStatic
    fun pickRandom(items: Collection<Any?>): Any? = items.randomOrNull()
}

/*
 * Entry types for the library list. The three song sections differ only by class, so adapters tell
 * them apart by type, and the settings entry is a single object.
 */
package unnamed

import com.mousiki.shared.domain.models.HomeEntry
import com.mousiki.shared.domain.models.QueueItem

/** A songs section of the library list. */
sealed class LibrarySectionItem(val tracks: List<QueueItem>) : HomeEntry {
    class RecentlyPlayed(tracks: List<QueueItem>) : LibrarySectionItem(tracks)
    class Favourites(tracks: List<QueueItem>) : LibrarySectionItem(tracks)
    class Heavy(tracks: List<QueueItem>) : LibrarySectionItem(tracks)
}

/** The settings entry at the top of the library list. */
object LibrarySettingsItem : HomeEntry

/*
 * The states a player can report, from UNKNOWN through ENDED.
 */
package unnamed

enum class PlaybackState { UNKNOWN, CUED, BUFFERING, PLAYING, PAUSED, ENDED }

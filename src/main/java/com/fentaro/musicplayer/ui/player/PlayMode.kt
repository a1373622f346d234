/*
 * Keeps a play-mode button in step with the saved setting. One function draws the stored mode's
 * icon and description; the other advances the setting by one and redraws.
 */
package com.fentaro.musicplayer.ui.player

import android.widget.ImageButton
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AppSettings

/** Shows the saved play mode on this button. */
fun ImageButton.showPlayMode() {
    val mode = AppSettings.getPlayMode()
    setImageResource(
        when (mode) {
            AppSettings.PlayMode.SEQUENTIAL -> R.drawable.ic_mode_sequential
            AppSettings.PlayMode.REPEAT_ONE -> R.drawable.ic_mode_repeat_one
            AppSettings.PlayMode.REPEAT_ALL -> R.drawable.ic_mode_repeat_all
            AppSettings.PlayMode.SHUFFLE -> R.drawable.ic_mode_shuffle
        }
    )
    // The description is picked by ordinal, so the play_modes array must list its texts in the
    // enum's declaration order.
    contentDescription = resources.getStringArray(R.array.play_modes)[mode.ordinal]
}

/** Saves the next play mode (in order, then again from the first) and shows it. */
fun ImageButton.nextPlayMode() {
    val modes = AppSettings.PlayMode.values()
    // The last mode wraps round to the first. The exhaustive when above implies four modes, so
    // ordinal 3 gives (3 + 1) % 4 = 0.
    AppSettings.setPlayMode(modes[(AppSettings.getPlayMode().ordinal + 1) % modes.size])
    showPlayMode()
}

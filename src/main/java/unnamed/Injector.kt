/*
 * Makes a new SettingsViewModel on every call, with nothing cached.
 */
package unnamed

import com.fentaro.musicplayer.ui.settings.SettingsViewModel

object Injector {
    fun provideSettingsViewModel(): SettingsViewModel = SettingsViewModel()
}

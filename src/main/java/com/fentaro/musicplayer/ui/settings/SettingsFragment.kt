/*
 * Settings screen that ties each button to an action. Two single-choice dialogs save a dark mode
 * or a floating video size through AppSettings, and other buttons navigate to a timer dialog or
 * start feedback, rating, sharing, policy and Facebook actions. Dialog buttons use stateless
 * singleton listeners that keep no reference to the fragment. The OK listeners read the chosen row
 * back from the dialog's own list view.
 */
package com.fentaro.musicplayer.ui.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.fentaro.musicplayer.utils.Utils
import com.fentaro.musicplayer.utils.NavigationUtils
import com.fentaro.musicplayer.utils.viewBinding
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AppSettings
import unnamed.BaseFragment
import unnamed.Injector
import unnamed.SettingsBinding
import unnamed.bindClick
import unnamed.rateApp
import unnamed.sendFeedback

class SettingsFragment : BaseFragment<SettingsViewModel>(R.layout.fragment_settings) {

    /**
     * The factory ignores modelClass and returns whatever the injector provides. viewModels keeps
     * the instance in the fragment's store, so create runs only when none is stored yet.
     */
    private val viewModelDelegate by viewModels<SettingsViewModel>(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return Injector.provideSettingsViewModel() as T
                }
            }
        }
    )
    override val viewModel: SettingsViewModel
        get() = viewModelDelegate

    /**
     * Lazy because getString needs an attached context. It is resolved on the first title read.
     */
    private val titleDelegate: String by lazy {
        getString(R.string.menu_settings)
    }
    override val title: String
        get() = titleDelegate

    private val binding: SettingsBinding by viewBinding(SettingsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen()
        binding.btnDarkMode.bindClick {
            val builder = AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
            // Preselects the saved index. The item listener is null, so tapping a row only moves
            // the check mark, and nothing is saved until OK reads it.
            builder.setSingleChoiceItems(R.array.dark_mode_values, AppSettings.getDarkModeIndex(), null)
            builder.setTitle(R.string.choose_dark_mode_theme)
            // The cancel listener does nothing, and the dialog still closes on its own.
            builder.setNegativeButton(R.string.cancel, DarkModeCancelListener)
            builder.setPositiveButton(R.string.ok, DarkModeOkListener)
            builder.show()
        }
        binding.btnTimer.bindClick {
            NavigationUtils.navigate(findNavController(), R.id.action_settingsFragment_to_timerDialog)
        }
        binding.btnFeedback.bindClick {
            // Feedback and rating use context?.let and are skipped while the fragment is detached,
            // whereas the Facebook and policy handlers call requireContext, which throws in that
            // case.
            context?.let { sendFeedback(it) }
        }
        binding.btnLikeFacebook.bindClick {
            val context = requireContext()
            Utils.openFacebookPage(context)
        }
        binding.btnPolicy.bindClick {
            val context = requireContext()
            // Opens a page bundled in the app's assets rather than a web address.
            Utils.openUrl(context, "file:///android_asset/policy.html")
        }
        binding.btnRateApp.bindClick {
            context?.let { rateApp(it) }
        }
        // The method reference matches the View parameter, and the view is unused.
        binding.btnShareApp.bindClick(ShareAppClickListener::shareApp)
        binding.btnOutVideoSize.bindClick {
            val builder = AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
            builder.setSingleChoiceItems(R.array.out_video_size_values, AppSettings.getOutVideoSizeIndex(), null)
            builder.setTitle(R.string.settings_choose_out_video_size)
            builder.setNegativeButton(R.string.cancel, OutVideoSizeCancelListener)
            builder.setPositiveButton(R.string.ok, OutVideoSizeOkListener)
            builder.show()
        }
    }

    private object DarkModeCancelListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
        }
    }

    private object DarkModeOkListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            di!!.dismiss()
            // which is the button id, not the row, so the selection comes from the list view. For
            // example, picking the third row gives position 2, which stores index 2 and forces
            // night mode on. With no row checked the position is -1, no branch runs, and the
            // settings stay unchanged.
            val selectedPosition = (di as AlertDialog).listView.checkedItemPosition
            // setDefaultNightMode applies app-wide and recreates started activities in the new
            // mode.
            when (selectedPosition) {
                0 -> {
                    AppSettings.setDarkModeIndex(0)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
                1 -> {
                    AppSettings.setDarkModeIndex(1)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                2 -> {
                    AppSettings.setDarkModeIndex(2)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        }
    }

    private object ShareAppClickListener {
        fun shareApp(view: View) {
            Utils.shareApp()
        }
    }

    private object OutVideoSizeCancelListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {

        }
    }

    private object OutVideoSizeOkListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            di!!.dismiss()
            val selectedPosition = (di as AlertDialog).listView.checkedItemPosition
            // Rows 0 to 2 map to SMALL, NORMAL and LARGE. Any other position, including -1 when
            // nothing is checked, becomes CIRCULAR, so a value is always written.
            val outVideoSize = when (selectedPosition) {
                0 -> AppSettings.OutVideoSize.SMALL
                1 -> AppSettings.OutVideoSize.NORMAL
                2 -> AppSettings.OutVideoSize.LARGE
                else -> AppSettings.OutVideoSize.CIRCULAR
            }
            AppSettings.setOutVideoSize(outVideoSize)
        }
    }
}

/*
 * Robolectric tests of the settings screen, reached from the library tab's settings button.
 * Choices are made in the AlertDialog that a row opens: choose checks a list item in the latest
 * dialog and presses its positive button, then the test reads the stored value back from
 * AppSettings. Other rows are checked through what they start. For the timer that is the service
 * intent recorded on the application's shadow. For the feedback, like, rate and share rows it is
 * the activity intents on the activity's or the application's shadow.
 */
package com.fentaro.musicplayer.ui.settings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.fentaro.musicplayer.AppHost
import com.fentaro.musicplayer.AppHost.toolbar
import com.fentaro.musicplayer.MusicApp
import com.fentaro.musicplayer.ui.MainActivity
import com.mousiki.shared.domain.models.MusicTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stream.freemusicplayer.youtube.music.app.R
import unnamed.AppSettings
import unnamed.PlaybackController

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Before
    fun setUp() = AppHost.startProviders()

    /** Library tab, then the settings button of its first entry. */
    private fun MainActivity.openSettings() {
        findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.libraryFragment
        AppHost.idle()
        click(R.id.btnSettings)
        assertEquals(R.id.settingsFragment, navController.currentDestination?.id)
        // The toolbar is expected to show the settings title paired with true.
        assertEquals(getString(R.string.menu_settings) to true, toolbar())
    }

    private fun openSettings(block: (MainActivity) -> Unit) = AppHost.launch().onActivity { activity ->
        activity.openSettings()
        block(activity)
    }

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        AppHost.idle()
    }

    private fun choose(position: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Checking the item only marks it; the choice goes through only when the positive button
        // is pressed.
        dialog.listView.setItemChecked(position, true)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.idle()
    }

    @Test
    fun darkModeChoiceIsSavedAppliedAndPreselected() {
        // The scenario is kept and each step goes through onActivity, so each click reaches the
        // activity that exists after a recreation.
        val scenario = AppHost.launch()
        scenario.onActivity { it.openSettings() }
        val modes = listOf(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES)
        // Going 2, 1, 0 changes the mode on every pass. Each index maps to the AppCompatDelegate
        // night mode at the same position in modes.
        for (index in listOf(2, 1, 0)) {
            // a new night mode recreates the activity, which keeps the settings screen
            scenario.onActivity { it.click(R.id.btnDarkMode) }
            choose(index)
            assertEquals(index, AppSettings.getDarkModeIndex())
            assertEquals(modes[index], AppCompatDelegate.getDefaultNightMode())
        }
        // Storing index 1 directly and then reopening the dialog shows that it preselects the
        // stored value.
        AppSettings.setDarkModeIndex(1)
        scenario.onActivity { it.click(R.id.btnDarkMode) }
        assertEquals(1, (ShadowDialog.getLatestDialog() as AlertDialog).listView.checkedItemPosition)
    }

    @Test
    fun outVideoSizeChoiceIsSaved() {
        openSettings { activity ->
            activity.click(R.id.btnOutVideoSize)
            // Positions follow the OutVideoSize order: 3 is CIRCULAR and 0 is SMALL.
            choose(3)
            assertEquals(AppSettings.OutVideoSize.CIRCULAR.ordinal, AppSettings.getOutVideoSizeIndex())
            activity.click(R.id.btnOutVideoSize)
            choose(0)
            assertEquals(AppSettings.OutVideoSize.SMALL.ordinal, AppSettings.getOutVideoSizeIndex())
        }
    }

    @Test
    fun timerDialogSchedulesTheChosenSeconds() {
        openSettings { activity ->
            val track = MusicTrack("t1", "Song", "A", "", 600_000)
            PlaybackController.instance.playQueue(track, listOf(track))
            AppHost.idle()
            activity.click(R.id.btnTimer)
            assertEquals(R.id.timerDialog, activity.navController.currentDestination?.id)
            val seekArc = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .fragments.filterIsInstance<TimerDialog>().single().requireDialog().findViewById<SeekArc>(R.id.seekbar)
            // The dial counts minutes and the service extra counts seconds, so 45 becomes 45 * 60
            // = 2700 in schedule-timer.
            seekArc.progress = 45
            seekArc.rootView.findViewById<View>(R.id.btnSetTimer).performClick()
            val app = shadowOf(MusicApp.get())
            val intent = app.nextStartedService
            assertEquals(45 * 60, intent.getIntExtra("schedule-timer", 0))
        }
    }

    @Test
    fun rowsStartTheirIntents() {
        openSettings { activity ->
            val app = shadowOf(MusicApp.get())
            fun started(id: Int): Intent {
                activity.click(id)
                // The intent may be recorded on the activity or on the application, so both
                // shadows are read.
                return shadowOf(activity).nextStartedActivity ?: app.nextStartedActivity
            }
            // Feedback and share are wrapped in a chooser, and the intent under test is its
            // EXTRA_INTENT.
            val feedback = started(R.id.btnFeedback).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("mailto:feedback@freemusicplayer.stream", feedback.dataString)
            assertEquals("Music Player", feedback.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals("https://www.facebook.com/freemusicplayer.stream", started(R.id.btnLikeFacebook).dataString)
            assertEquals("market://details?id=stream.freemusicplayer.youtube.music.app", started(R.id.btnRateApp).dataString)
            val share = started(R.id.btnShareApp).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=stream.freemusicplayer.youtube.music.app"))
            activity.click(R.id.btnPolicy)
            // The policy row opens a dialog instead of an activity.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        }
    }
}

/*
 * Base classes and extensions for screens. BaseFragment sets the action-bar title and shows the
 * bar once its view exists, while BaseViewModelFragment screens hide the bar and draw their own
 * title. Every call goes through a safe cast to AppCompatActivity, so under any other host it does
 * nothing.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()

/**
 * Base of the screens with a view model and a toolbar title.
 */
abstract class BaseFragment<VM : ViewModel>(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

    abstract val viewModel: VM

    open val title: String
        get() = ""

    open val applyBaseToolbarSetup: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses that manage their own bar override applyBaseToolbarSetup to false, which
        // skips both the title and the show.
        if (applyBaseToolbarSetup) setupScreen()
    }

    /** Shows the toolbar with this screen's title. */
    fun setupScreen() {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
        showToolbar()
    }
}

fun Fragment.showToolbar() {
    (activity as? AppCompatActivity)?.supportActionBar?.show()
}

fun Fragment.hideToolbar() {
    (activity as? AppCompatActivity)?.supportActionBar?.hide()
}

abstract class BaseViewModelFragment<VM : ViewModel>(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {

    abstract fun provideViewModel(): VM

    /** Whether the mini player stays visible over this screen. */
    open val showsMiniPlayer: Boolean
        get() = true

    /** This screen shows its own title in place of the toolbar. */
    fun setupLayout() = hideToolbar()
}

/*
 * Switches a list screen between its list, progress and error views, always showing exactly one of
 * the three.
 */
package com.fentaro.musicplayer.ui.common

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import stream.freemusicplayer.youtube.music.app.R

/** A screen whose list is in one of three states: results, loading, or an error. */
abstract class BaseListFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {
    val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recyclerView)

    fun showResults() = showState(list = true, loading = false, error = false)

    fun showLoading() = showState(list = false, loading = true, error = false)

    fun showError() = showState(list = false, loading = false, error = true)

    /**
     * Does nothing before the view exists or after it is destroyed. The layout must contain
     * recyclerView, progressBar and txtError, or isVisible is called on a missing view and throws.
     */
    private fun showState(list: Boolean, loading: Boolean, error: Boolean) {
        val view = view ?: return
        view.findViewById<View>(R.id.recyclerView).isVisible = list
        view.findViewById<View>(R.id.progressBar).isVisible = loading
        view.findViewById<View>(R.id.txtError).isVisible = error
    }
}

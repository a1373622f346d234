/*
 * Sets each row's top offset to the header height its view holder reports. Holders that are not a
 * HeaderView get no top space.
 */
package com.fentaro.musicplayer.ui.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.HeaderView

/**
 * Leaves above each home row the space its [HeaderView] asks for.
 */
class HomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        outRect.top = (holder as? HeaderView)?.getHeaderHeight() ?: 0
    }
}

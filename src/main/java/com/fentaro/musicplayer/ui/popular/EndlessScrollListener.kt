/*
 * Counts the pages it has asked for and the list size at the last request, so it asks only once
 * for each growth of the list and starts again from page 1 when the list shrinks.
 */
package com.fentaro.musicplayer.ui.popular

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page (1, 2, ...) when the list is scrolled near its end, once for each time
 * the list grows.
 */
class EndlessScrollListener(private val onLoadMore: (Int) -> Unit) : RecyclerView.OnScrollListener() {
    private var page = 0
    /**
     * -1 means no request is pending, so the first scroll near the end can ask.
     */
    private var requestedAtCount = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = layoutManager.itemCount
        // A shorter list means it was replaced, so paging starts over and the next request is for
        // page 1.
        if (count < requestedAtCount) {
            requestedAtCount = -1
            page = 0
        }
        if (count == 0 || count == requestedAtCount) return
        // For example, with 20 items, showing position 17 asks for the next page; no further
        // request is made until the count changes from 20.
        if (layoutManager.findLastVisibleItemPosition() >= count - VISIBLE_THRESHOLD) {
            requestedAtCount = count
            onLoadMore(++page)
        }
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 3
    }
}

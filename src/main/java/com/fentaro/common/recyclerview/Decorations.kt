/*
 * Two RecyclerView item decorations. One adds equal side margins and a top margin chosen per
 * adapter position. The other adds half a gap on each side, space above adapter position 0 only,
 * and a bottom space chosen per position.
 */
package com.fentaro.common.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Margins around each item: [left] on both sides, and above it [adjustFirstItem] of its position.
 */
data class Decoration(
    val left: Int = 0,
    val top: Int = 0,
    val adjustFirstItem: (position: Int) -> Int = { top },
)

fun RecyclerView.applyDecoration(decoration: Decoration) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Views being removed or not yet bound report a negative position; they are skipped,
            // so the callbacks never see one.
            if (position < 0) return
            outRect.set(decoration.left, decoration.adjustFirstItem(position), decoration.left, 0)
        }
    })
}

/**
 * [spaceForTop] above the first row and [spaceForBottom] around the cells, with the space below
 * each item from [spanSizeProvider].
 */
class SpacingItemDecoration(
    private val spaceForBottom: Int,
    private val spaceForTop: Int,
    private val spanSizeProvider: (position: Int) -> Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        // Each side gets half of spaceForBottom, so neighbouring cells leave the full gap between
        // them: with 16, that is 8 + 8. Only position 0 gets spaceForTop, not every cell of a
        // grid's first row.
        outRect.set(spaceForBottom / 2, if (position == 0) spaceForTop else 0, spaceForBottom / 2, spanSizeProvider(position))
    }
}

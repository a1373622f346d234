/*
 * Fixes the list's size against adapter changes and caches ten off-screen item views.
 */
package com.fentaro.common.recyclerview

import androidx.recyclerview.widget.RecyclerView

/** Settings shared by the app's long lists. */
fun RecyclerView.setUp() {
    setHasFixedSize(true)
    setItemViewCacheSize(10)
}

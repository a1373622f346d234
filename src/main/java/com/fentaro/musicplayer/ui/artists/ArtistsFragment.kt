/*
 * Shows the artists from the shipped home data in a three-column grid, sorted by name. Typing
 * replaces the adapter's items with the matching artists. The letter side bar scrolls to the first
 * shown artist whose name starts with the touched letter.
 */
package com.fentaro.musicplayer.ui.artists

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.fentaro.musicplayer.MusicApp
import com.fentaro.musicplayer.ui.artists.sidebar.SideBar
import com.fentaro.musicplayer.ui.home.HomeContent
import com.fentaro.musicplayer.utils.viewBinding
import stream.freemusicplayer.youtube.music.app.R
import unnamed.ArtistAdapter
import unnamed.ArtistsSearchBinding
import unnamed.showToolbar

/**
 * All artists in a grid, filtered by the search text; the side bar jumps to a letter.
 */
class ArtistsFragment : Fragment(R.layout.fragment_artists) {
    private val binding by viewBinding(ArtistsSearchBinding::bind)
    private val artists by lazy { HomeContent(MusicApp.get()).artists.sortedBy { it.name } }
    private val adapter = ArtistAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbar()
        // The artists are read from a local file straight away, so no loading state is shown.
        binding.progressBar.isVisible = false
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        adapter.setItems(artists.toMutableList())
        binding.searchEdit.doAfterTextChanged { text ->
            adapter.setItems(artists.filter { it.name.contains(text.toString().trim(), ignoreCase = true) }.toMutableList())
        }
        val letterView = view.findViewById<TextView>(R.id.txtDialog)
        view.findViewById<SideBar>(R.id.sideBar).onLetterSelected = letter@{ letter ->
            letterView.isVisible = letter != null
            letterView.text = letter?.toString()
            if (letter == null) return@letter
            // Searching the adapter's current items keeps the jump inside the filter. With Adele,
            // Madonna and Muse shown, M scrolls to index 1; a letter with no match leaves the list
            // where it is.
            val index = adapter.getDataItems().indexOfFirst { it.name.startsWith(letter, ignoreCase = true) }
            if (index >= 0) binding.recyclerView.scrollToPosition(index)
        }
    }
}

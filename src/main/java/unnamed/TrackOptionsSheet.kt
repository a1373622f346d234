/*
 * Bottom sheet of actions for one MusicTrack: share it, toggle it as a favorite, queue it after
 * the current track, add it to a playlist, or remove it from the current one. The companion show
 * puts the track in the arguments under MUSIC_TRACK and stores the dismiss callback. onViewCreated
 * reads the track back, then sets the labels, click handlers and row visibility, and fills the
 * native ad slot last. The native ad comes from the activity-scoped AdsViewModel and is released
 * on dismiss. The dismiss listener set in onStart also runs the caller's callback.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.fentaro.musicplayer.databinding.FragmentTrackOptionsBinding
import com.fentaro.musicplayer.ui.MainActivity
import com.fentaro.musicplayer.ui.common.ads.AdsViewModel
import com.fentaro.musicplayer.ui.home.bindNativeAd
import com.fentaro.musicplayer.ui.playlist.create.AddTrackToPlaylistFragment
import com.fentaro.musicplayer.utils.PreferenceFlags
import com.fentaro.musicplayer.utils.load
import com.fentaro.musicplayer.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mousiki.shared.domain.models.MusicTrack
import java.util.concurrent.Executors
import stream.freemusicplayer.youtube.music.app.R

class TrackOptionsSheet : BottomSheetDialogFragment() {
    lateinit var musicTrack: MusicTrack
    /**
     * Set only by show and not kept in the arguments, so a sheet the system recreates holds null
     * here. It is invoked at two points: the dismiss listener and the remove-from-playlist row.
     */
    var onDismissed: (() -> Unit)? = null
    private val trackActionsViewModel by lazy { TrackActionsViewModel() }
    /**
     * Scoped to the activity, so the sheet reads the native ad the activity's model already holds;
     * the factory is used only when no model exists yet.
     */
    private val adsViewModel by activityViewModels<AdsViewModel> {
        AdsViewModelFactory()
    }

    private val binding by viewBinding(FragmentTrackOptionsBinding::bind)

    companion object {
        /**
         * Shows the track options sheet for [track].
         */
        fun show(
            fm: FragmentManager,
            track: MusicTrack,
            onDismissed: () -> Unit = {},
        ) {
            TrackOptionsSheet().also {
                // This key must match the one read in onViewCreated, which throws if the track is
                // missing.
                it.arguments = Bundle().apply { putParcelable("MUSIC_TRACK", track) }
                it.onDismissed = onDismissed
                it.show(fm, it.tag)
            }
        }
    }

    /**
     * Assigns each asset child view to its slot on the ad view, then binds the activity's ad. If
     * no ad is loaded, the whole ad view is hidden instead of left empty.
     */
    private fun bindNativeAd() {
        binding.adView.apply {
            mediaView = findViewById(R.id.ad_media)
            headlineView = findViewById(R.id.ad_headline)
            bodyView = findViewById(R.id.ad_body)
            callToActionView = findViewById(R.id.ad_call_to_action)
            iconView = findViewById(R.id.ad_icon)
            priceView = findViewById(R.id.ad_price)
            starRatingView = findViewById(R.id.ad_stars)
            storeView = findViewById(R.id.ad_store)
            advertiserView = findViewById(R.id.ad_advertiser)
        }
        adsViewModel.nativeAd?.let {
            it.bindNativeAd(binding.adView)
        } ?: run {
            binding.adView.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Fires whenever the dialog is dismissed, including by back press or an outside tap, so
        // the caller is notified on those paths too.
        dialog?.setOnDismissListener {
            adsViewModel.release()
            onDismissed?.invoke()
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here, before onStart shows the dialog, so ShowListener runs on its first show.
        dialog?.setOnShowListener(ShowListener)
        // The !! throws when the arguments lack MUSIC_TRACK, as happens when the sheet is created
        // without show.
        musicTrack = arguments?.getParcelable<MusicTrack>("MUSIC_TRACK")!!

        // Favorite state is read once, at open time: the outline heart and favorite label mean the
        // track is not yet a favorite.
        if (!MediaDbSnapshot.instance.isFavorite(musicTrack.id)) {
            binding.favIcon.setImageResource(R.drawable.ic_heart_light)
            binding.favLabel.text = getString(R.string.btn_favorite)
        } else {
            binding.favIcon.setImageResource(R.drawable.ic_heart_solid)
            binding.favLabel.text = getString(R.string.favourites)
        }

        binding.imgTrack.load(musicTrack)
        binding.txtTrackTitle.text = musicTrack.title

        binding.shareVia.bindClick {
            PreferenceFlags.share(musicTrack, requireContext())
            if (isAdded) dismiss()
        }
        binding.favController.bindClick {
            // Each tap makes a new single-thread executor, so the favorite lookup and write run
            // off the main thread.
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                // State is read again on the worker, so the toggle acts on the current value
                // rather than the label set when the sheet opened.
                if (MediaDbSnapshot.instance.isFavorite(musicTrack.id)) {
                    trackActionsViewModel.removeFavorite(musicTrack)
                } else {
                    trackActionsViewModel.addFavorite(musicTrack)
                }
            }
            // Its thread ends once the write is done.
            executor.shutdown()

            // The sheet closes without waiting for the write; isAdded skips dismissing a fragment
            // that is no longer attached.
            if (isAdded) dismiss()
        }


        binding.viewAddToQuee.bindClick {

            // Unlike the share and favorite rows, this one dismisses without checking isAdded.
            PlaybackController.instance.addAfterCurrent(musicTrack)
            dismiss()

        }

        binding.viewAddToPlaylist.bindClick {

            // Requires a MainActivity host; the cast throws otherwise.
            if ((activity as MainActivity).isPlayerExpanded()) {
                (activity as MainActivity).collapsePlayer()
            }
            val navOpt = navOptions {
                anim {
                    enter = R.anim.fad_in
                    exit = R.anim.fad_out
                }
            }

            // Captured before navigating and passed on as the return destination; it is null when
            // the controller has no current destination.
            val origin = findNavController().currentDestination?.id

            findNavController().navigate(
                R.id.addTrackToPlaylistFragment,
                bundleOf(
                    AddTrackToPlaylistFragment.arg_track to musicTrack,
                    AddTrackToPlaylistFragment.arg_return_destination to origin,
                ),
                navOpt
            )
            dismiss()
        }

        binding.viewRemoveFromCurrentPlaylist.bindClick {

            // The playlist id is looked up through PlaylistMembership for this sheet.
            trackActionsViewModel.removeFromPlaylist(
                musicTrack,
                PlaylistMembership.playlistIdOf(this),
            )
            onDismissed?.invoke()
            dismiss()
        }

        // Both rows use the same isInCurrentPlaylist check, so only one of remove and
        // add-to-playlist is visible at a time.
        binding.viewRemoveFromCurrentPlaylist.visibility = if (PlaylistMembership.isInCurrentPlaylist(this)) View.VISIBLE else View.GONE

        binding.viewAddToPlaylist.visibility = if (!PlaylistMembership.isInCurrentPlaylist(this)) View.VISIBLE else View.GONE
        // Hide add-to-queue for the track that is currently playing.
        binding.viewAddToQuee.visibility = if (PlaybackController.instance.value != musicTrack) View.VISIBLE else View.GONE

        bindNativeAd()
    }

    /**
     * Every action row closes the sheet through this, so the ad is released before the dialog's
     * own dismiss listener runs.
     */
    override fun dismiss() {
        adsViewModel.release()
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?  = inflater.inflate(R.layout.fragment_track_options, container, false)

}

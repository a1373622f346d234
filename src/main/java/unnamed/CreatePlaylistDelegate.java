/*
 * Renders the "create new playlist" card in a library list of HomeEntry items. The adapter asks
 * isForViewType to claim each position whose entry is a LibraryItem.CreatePlaylist, and
 * createViewHolder then inflates the card layout. The holder wires the card's click once, in its
 * constructor, to navigate to the create-playlist screen, so bindViewHolder has no per-item data
 * to apply.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaro.musicplayer.ui.playlist.create.AddTrackToPlaylistFragment;
import com.mousiki.shared.domain.models.HomeEntry;
import com.mousiki.shared.domain.models.MusicTrack;
import com.mousiki.shared.domain.models.MusicTrackExtensions;
import com.fentaro.musicplayer.ui.library.model.LibraryItem;

import androidx.navigation.Navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import static androidx.core.os.BundleKt.bundleOf;
import static kotlin.TuplesKt.to;

import java.util.List;

import stream.freemusicplayer.youtube.music.app.R;

public final class CreatePlaylistDelegate extends AbstractItemAdapter<List<? extends HomeEntry>> {

    public final class CreatePlaylistViewHolder extends RecyclerView.ViewHolder {

        private final CardView cardView;

        // Opens the create-playlist screen when the card is clicked.
        final class OpenCreatePlaylistClick extends Lambda implements Function1 {
            OpenCreatePlaylistClick() {
                // The 1 passed to Lambda is the arity, matching the single argument Function1
                // takes.
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                // The click arrives as an untyped Object and is cast back to the clicked View;
                // Unit.INSTANCE is returned because Kotlin callers expect a Unit result.
                handleClick((View) o);
                return Unit.INSTANCE;
            }

            public final void handleClick(View view) {
                // The nav controller is looked up from the holder's itemView rather than the
                // clicked view. The bundle has exactly one entry, keyed by tracksKey(), whose
                // value comes from toArgument on the MusicTrack companion.
                Navigation.findNavController(CreatePlaylistViewHolder.this.itemView).navigate(R.id.action_libraryFragment_to_createPlaylistFragment, bundleOf(to(AddTrackToPlaylistFragment.Companion.tracksKey(), MusicTrackExtensions.toArgument(MusicTrack.Companion))));
            }
        }

        public CreatePlaylistViewHolder(View view) {
            super(view);
            this.cardView = view.findViewById(R.id.cardView);
            // Because the listener is attached when the holder is built, a recycled holder keeps
            // it and binding never has to reattach it.
            ViewClickBinder.bindClick(this.cardView, new OpenCreatePlaylistClick());
        }
    }

    public CreatePlaylistDelegate(LibraryViewModel libraryViewModel) {
        super();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = ItemInflater.inflate(viewGroup, R.layout.item_library_create_new_playlist);
        return new CreatePlaylistViewHolder(view);
    }

    @Override
    public boolean isForViewType(List<? extends HomeEntry> items, int position) {
        // The match is by runtime type only, so any CreatePlaylist entry selects this delegate
        // wherever it sits in the list.
        return items.get(position) instanceof LibraryItem.CreatePlaylist;
    }

    @Override
    public void bindViewHolder(List<? extends HomeEntry> items, int position, RecyclerView.ViewHolder holder) {
    }
}

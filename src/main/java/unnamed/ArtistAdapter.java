/*
 * Gives BaseListAdapter the item_home_artist layout id and turns each view it is handed into an
 * ArtistViewHolder, which binds the Artist and handles its clicks.
 */
package unnamed;

import android.view.View;

import com.mousiki.shared.data.models.Artist;

import stream.freemusicplayer.youtube.music.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class ArtistAdapter extends BaseListAdapter<Artist, ArtistViewHolder> {
    private final int layoutId = R.layout.item_home_artist;

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public ArtistViewHolder createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new ArtistViewHolder(view);
    }
}

/*
 * Supplies BaseListAdapter with the genre card layout resource and a factory that wraps each
 * inflated view in a GenreViewHolder for GenreMusic items.
 */
package unnamed;

import android.view.View;

import com.mousiki.shared.domain.models.GenreMusic;

import org.jetbrains.annotations.NotNull;

import stream.freemusicplayer.youtube.music.app.R;

public final class GenreAdapter extends BaseListAdapter<GenreMusic, GenreViewHolder> {

    /**
     * Set once at construction; getLayoutId returns it unchanged.
     */
    private final int layoutId;

    public GenreAdapter() {
        layoutId = R.layout.item_home_genre;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @NotNull
    @Override
    public GenreViewHolder createViewHolder(@NotNull View view) {
        return new GenreViewHolder(view);
    }
}

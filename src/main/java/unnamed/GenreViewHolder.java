/*
 * Binds a GenreMusic item to a genre card and turns a tap on the card into navigation to the
 * playlist videos destination. bindItem fills in the title and icon, attaches a new
 * GenreClickHandler and a shared touch listener, then applies the item's background color.
 * GenreClickHandler is a Kotlin one-argument function. Its invoke passes the clicked View to
 * onClick, which builds the navigation arguments and fires a one-time analytics event guarded by a
 * persisted flag.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.navigation.Navigation;

import com.fentaro.musicplayer.ui.common.songs.AppImage;
import com.fentaro.musicplayer.ui.common.songs.SongsArgumentKeys;
import com.fentaro.musicplayer.ui.playlist.songs.PlaylistSongsFragment;
import com.fentaro.musicplayer.ui.searchyoutube.GenreAdapter.CardTouchScaleListener;
import com.fentaro.musicplayer.utils.Analytics;
import com.fentaro.musicplayer.utils.AnalyticsEvent;
import com.fentaro.musicplayer.utils.NavigationUtils;
import com.fentaro.musicplayer.utils.PreferenceFlags;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mousiki.shared.data.models.Artist;
import com.mousiki.shared.domain.models.GenreMusic;

import org.jetbrains.annotations.NotNull;

import stream.freemusicplayer.youtube.music.app.R;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import static androidx.core.os.BundleKt.bundleOf;

public final class GenreViewHolder extends BaseViewHolder<GenreMusic> {

    private final View rootView;
    private final ImageView categoryImage;
    private final ImageView backgroundImage;
    private final CardView cardImage;
    private final TextView titleView;

    public GenreViewHolder(@NotNull View view) {
        super(view);
        rootView = view;
        categoryImage = view.findViewById(R.id.imgCategory);
        backgroundImage = view.findViewById(R.id.backgroundCategory);
        cardImage = view.findViewById(R.id.cardImgCategory);
        titleView = view.findViewById(R.id.txtTitle);
    }

    @Override
    public void bindItem(@NotNull GenreMusic genreMusic) {
        titleView.setText(genreMusic.getTitle());
        this.categoryImage.setImageDrawable(GenreMusicExt.getImageDrawable(genreMusic, this.itemView.getContext()));
        // A new handler is created on every bind, so it holds the item shown now and not one from
        // an earlier bind of this reused view.
        ViewClickBinder.bindClick(this.rootView.findViewById(R.id.cardView), new GenreClickHandler(genreMusic));
        this.rootView.setOnTouchListener(CardTouchScaleListener.INSTANCE);
        // The color is applied last. If the value is null or malformed, parseColor throws only
        // after the title, icon and click are already set. The error goes to Crashlytics, and both
        // views keep whatever color they had before. A value such as "#1E88E5" parses to one int,
        // which is used for both views.
        try {
            int backgroundColor = Color.parseColor(genreMusic.getBackgroundColor());
            this.backgroundImage.setBackgroundColor(backgroundColor);
            this.cardImage.setCardBackgroundColor(backgroundColor);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    final class GenreClickHandler extends Lambda implements Function1 {
        private final GenreMusic genreMusic;

        GenreClickHandler(GenreMusic genreMusic) {
            super(1);
            this.genreMusic = genreMusic;
        }

        public void onClick(@NotNull View it) {
            Artist artist = new Artist(genreMusic.getTitle(), "US", genreMusic.getChannelId());
            Bundle bundle = bundleOf(
                    TuplesKt.to(PlaylistSongsFragment.ARG_PLAYLIST_ID, genreMusic.getChannelId()),
                    TuplesKt.to("artist", artist),
                    TuplesKt.to(
                            SongsArgumentKeys.APP_IMAGE,
                            new AppImage.AppImageName(genreMusic.getImageName())
                    )
            );
            // Navigation comes before the analytics check. If finding the NavController or
            // navigating throws, nothing is logged and the flag stays unset.
            NavigationUtils.navigate(Navigation.findNavController(GenreViewHolder.this.itemView), R.id.action_homeFragment_to_playlistVideosFragment, bundle);
            // The genre click event is only logged once
            if (!PreferenceFlags.INSTANCE.isGenreEventLogged()) {
                PreferenceFlags.INSTANCE.setGenreEventLogged(true);
                Analytics.INSTANCE.logEvent(new AnalyticsEvent("genre"));
            }
        }

        @Override
        public Object invoke(Object arg) {
            onClick((View) arg);
            return Unit.INSTANCE;
        }
    }
}

/*
 * Shows one Artist on the home screen: bindItem writes the name, loads the artist image through
 * Picasso, then attaches a click handler that opens the artist's songs screen. The view references
 * are looked up once in the constructor. Each bindItem call attaches a new handler that captures
 * the artist passed to that call, so a recycled row opens the artist it currently shows.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.fentaro.musicplayer.ui.common.songs.AppImage;
import com.fentaro.musicplayer.ui.common.songs.SongsArgumentKeys;
import com.fentaro.musicplayer.utils.Analytics;
import com.fentaro.musicplayer.utils.AnalyticsEvent;
import com.fentaro.musicplayer.utils.DensityUtils;
import com.fentaro.musicplayer.utils.NavigationUtils;
import com.fentaro.musicplayer.utils.PreferenceFlags;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mousiki.shared.data.models.Artist;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import stream.freemusicplayer.youtube.music.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArtistViewHolder extends BaseViewHolder<Artist> {

    private final View rootView;
    private final ImageView artistImage;
    private final TextView nameText;

    public ArtistViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.rootView = view;
        this.artistImage = view.findViewById(R.id.imgArtist);
        this.nameText = view.findViewById(R.id.txtName);
    }

    @Override
    public void bindItem(final Artist artist) {
        Intrinsics.checkNotNullParameter(artist, "artist");
        this.nameText.setText(artist.getName());
        // Image failures, including OutOfMemoryError, which catch (Exception) would not cover, are
        // recorded to Crashlytics instead of thrown, so the row still gets its click handler.
        try {
            Context context = this.itemView.getContext();
            // The request is resized to a square 180 dp on each side, converted to pixels by
            // DensityUtils for this view's context.
            int size = DensityUtils.dpToPixel(context, 180.0f);
            RequestCreator request = Picasso.get().load(artist.getImageFullPath());
            request.resize(size, size);
            request.into(this.artistImage);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Opens the artist's songs screen when the item is clicked
        final class OpenArtistAction extends Lambda implements Function1 {
            OpenArtistAction() {
                super(1);
            }

            @Override
            public Object invoke(Object arg) {
                onClick((View) arg);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Bundle bundle = new Bundle();
                // Both arguments come from the captured artist; the image goes as a URL wrapper,
                // whereas ChartViewHolder passes an image name.
                bundle.putParcelable("artist", artist);
                bundle.putParcelable(SongsArgumentKeys.APP_IMAGE, new AppImage.AppImageUrl(artist.getImageFullPath()));
                NavigationUtils.navigate(Navigation.findNavController(ArtistViewHolder.this.itemView), R.id.action_homeFragment_to_artistSongsFragment, bundle);
                PreferenceFlags preferenceFlags = PreferenceFlags.INSTANCE;
                // ChartViewHolder checks the same flag, so once either holder has set it, no later
                // artist or chart click logs an event.
                if (!preferenceFlags.isFirstClickTracked()) {
                    preferenceFlags.setFirstClickTracked(true);
                    Analytics.INSTANCE.logEvent(new AnalyticsEvent("artist"));
                }
            }
        }
        ViewClickBinder.bindClick(this.rootView, new OpenArtistAction());
    }
}

package unnamed;

import android.view.View;

import androidx.navigation.Navigation;

import com.fentaro.musicplayer.utils.NavigationUtils;

import stream.freemusicplayer.youtube.music.app.R;

/* Opens the settings screen from the library */
final class SettingsClickAction extends Lambda implements Function1 {
    /**
     * Stateless, so a single shared instance is used for every settings button.
     */
    public static final SettingsClickAction INSTANCE = new SettingsClickAction();

    SettingsClickAction() {
        super(1);
    }

    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NavigationUtils.navigate(Navigation.findNavController(it), R.id.action_libraryFragment_to_settingsFragment, null, null, null, 14, null);
    }

    @Override
    public Object invoke(Object arg) {
        // The argument must be a View; anything else fails the cast.
        onClick((View) arg);
        return Unit.INSTANCE;
    }
}

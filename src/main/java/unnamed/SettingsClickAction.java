/*
 * A stateless click callback that navigates from the library screen to settings; Kotlin callers
 * invoke it as a one-argument function, and invoke forwards to onClick.
 */
package unnamed;

import android.view.View;

import androidx.navigation.Navigation;

import com.fentaro.musicplayer.utils.NavigationUtils;

import stream.freemusicplayer.youtube.music.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Opens the settings screen from the library */
final class SettingsClickAction extends Lambda implements Function1 {
    public static final SettingsClickAction INSTANCE = new SettingsClickAction();

    SettingsClickAction() {
        super(1);
    }

    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // findNavController(it) resolves the controller from the clicked view's hierarchy, so the
        // view must sit inside a navigation host.
        NavigationUtils.navigate(Navigation.findNavController(it), R.id.action_libraryFragment_to_settingsFragment);
    }

    @Override
    public Object invoke(Object arg) {
        onClick((View) arg);
        return Unit.INSTANCE;
    }
}

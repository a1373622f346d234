/*
 * Binds the library's settings row, holding the root and its settings button.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import stream.freemusicplayer.youtube.music.app.R;

/** View binding for the library's settings entry (item_library_settings). */
public final class ItemLibrarySettingsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageButton btnSettings;

    private ItemLibrarySettingsBinding(@NonNull View rootView, @NonNull ImageButton btnSettings) {
        this.rootView = rootView;
        this.btnSettings = btnSettings;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLibrarySettingsBinding bind(@NonNull View rootView) {
        // The single lookup throws at once when the button is missing, with the id's resource name
        // in the NullPointerException message.
        ImageButton btnSettings = rootView.findViewById(R.id.btnSettings);
        if (btnSettings == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnSettings)));
        }
        // The root may be any View; only the button is checked.
        return new ItemLibrarySettingsBinding(rootView, btnSettings);
    }
}

/*
 * Binds the timer dialog layout, exposing its set-timer button, seek arc and current-value text.
 * bind requires four IDs to be present and the root to be a ConstraintLayout. It throws a
 * NullPointerException naming the first missing ID.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentaro.musicplayer.ui.settings.SeekArc;
import com.google.android.material.button.MaterialButton;

import stream.freemusicplayer.youtube.music.app.R;

public final class TimerDialogBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Field names differ from the layout IDs: this is found by R.id.btnSetTimer, and seekArc by
     * R.id.seekbar.
     */
    public final MaterialButton setTimerButton;

    public final SeekArc seekArc;

    public final TextView txtCurrentValue;

    private TimerDialogBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, SeekArc seekArc, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.setTimerButton = materialButton;
        this.seekArc = seekArc;
        this.txtCurrentValue = textView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TimerDialogBinding bind(View view) {
        int i = R.id.btnSetTimer;
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.btnSetTimer);
        if (materialButton != null) {
            i = R.id.seekbar;
            SeekArc seekArc = (SeekArc) view.findViewById(R.id.seekbar);
            if (seekArc != null) {
                i = R.id.txtCurrentValue;
                TextView textView = (TextView) view.findViewById(R.id.txtCurrentValue);
                if (textView != null) {
                    i = R.id.txtTitle;
                    TextView textView2 = (TextView) view.findViewById(R.id.txtTitle);
                    if (textView2 != null) {
                        // The cast runs only after all four lookups succeed. If the root is not a
                        // ConstraintLayout, it throws a ClassCastException instead of the
                        // missing-view error.
                        return new TimerDialogBinding((ConstraintLayout) view, materialButton, seekArc, textView, textView2);
                    }
                }
            }
        }
        // This is reached only when a lookup returned null; i names the first absent view in the
        // order btnSetTimer, seekbar, txtCurrentValue, txtTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

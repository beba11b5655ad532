/*
 * Binds a CardView that holds a ConstraintLayout container, a seek bar widget and two TextViews.
 * bind looks up container, seekBar, tvCancel and label in that order and throws naming the first
 * one missing. Otherwise it builds the binding, which stores the bar and the cancel text under a
 * second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

import com.dorvetor.videodownloader.widget.CustomSeekBar;

public final class SeekBarCardBinding implements ViewBinding {
    @NonNull public final CardView root;

    @NonNull public final ConstraintLayout container;

    @NonNull public final CustomSeekBar seekBar;

    @NonNull public final TextView label;

    /** The cancel button and the bar under the names the progress dialog uses. */
    @NonNull public final TextView tvCancel;

    @NonNull public final CustomSeekBar progressView;

    public SeekBarCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
            @NonNull CustomSeekBar seekBar, @NonNull TextView action, @NonNull TextView label) {
        this.root = rootView;
        this.container = container;
        this.seekBar = seekBar;
        this.label = label;
        // The action parameter is the view bind finds under R.id.tvCancel, and it is stored as
        // tvCancel. progressView is the same object as seekBar.
        this.tvCancel = action;
        this.progressView = seekBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SeekBarCardBinding bind(@NonNull View rootView) {
        int id;
        // id carries the ID just searched out of the block. With container and seekBar present but
        // tvCancel absent, the break leaves id at R.id.tvCancel and label is never searched.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.seekBar;
            CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // tvCancel goes into the action slot and label into the last slot, matching the
            // constructor. The root must be a CardView.
            return new SeekBarCardBinding((CardView) rootView, container, seekBar, tvCancel, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

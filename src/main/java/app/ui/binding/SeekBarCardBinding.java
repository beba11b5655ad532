package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.videodownloader.widget.CustomSeekBar;

/**
 * Holds a card with a seek bar and a label. The action view is accepted but not kept.
 */
public final class SeekBarCardBinding implements ViewBinding {
    @NonNull public final CardView root;

    @NonNull public final ConstraintLayout container;

    @NonNull public final CustomSeekBar seekBar;

    @NonNull public final TextView label;

    /**
     * The action parameter is never stored, so after construction it can only be reached through
     * the view tree.
     */
    public SeekBarCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
            @NonNull CustomSeekBar seekBar, @NonNull TextView action, @NonNull TextView label) {
        this.root = rootView;
        this.container = container;
        this.seekBar = seekBar;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}

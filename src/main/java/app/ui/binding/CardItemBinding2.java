/*
 * Holds typed references to the text views of a card or confirm-dialog layout and builds them from
 * an inflated root. bind looks up four children by id, throws on the first one absent, and passes
 * them to the constructor. The constructor stores each view under its own name and again under the
 * aliases tvBody, tvCancel and tvConfirm, so alias fields point at the same view objects as other
 * fields, not at separate views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class CardItemBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSubitle;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    /** The names the confirm dialog reads: the message and its two buttons. */
    @NonNull
    public final TextView tvBody;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Aliases share their view: tvBody is tvSubitle, tvCancel is the tvDetailTitle argument (which
     * has no field of its own) and tvConfirm is tvTag, so a change made through one name shows
     * through the other.
     */
    public CardItemBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView tvDetailTitle,
            @NonNull TextView tvSubitle,
            @NonNull TextView tvTag,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.tvSubitle = tvSubitle;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.tvBody = tvSubitle;
        this.tvCancel = tvDetailTitle;
        this.tvConfirm = tvTag;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // The array order fixes the constructor argument order. The view with id tvCancel becomes
        // tvDetailTitle, tvBody becomes tvSubitle, tvConfirm becomes tvTag and tvTitle stays
        // tvTitle; reordering this array without the call below swaps the views.
        int[] ids = {R.id.tvCancel, R.id.tvBody, R.id.tvConfirm, R.id.tvTitle};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first absent view, so only that id's resource name is
                // reported and later ids are not checked.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new CardItemBinding2((ConstraintLayout) rootView, views[0], views[1], views[2], views[3]);
    }
}

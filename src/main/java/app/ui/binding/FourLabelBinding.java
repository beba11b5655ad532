/*
 * Binds a ConstraintLayout with four TextViews and exposes each view under two names. bind loops
 * over a fixed ID array and throws on the first ID with no matching child. It then passes the
 * found views to the constructor by array position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class FourLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final TextView one;

    @NonNull public final TextView four;

    @NonNull public final TextView three;

    @NonNull public final TextView two;

    /** The names the message dialog reads: title, content, cancel and OK. */
    @NonNull public final TextView tvTitle;

    @NonNull public final TextView tvContent;

    @NonNull public final TextView tvCancel;

    @NonNull public final TextView tvOk;

    public FourLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView one,
            @NonNull TextView four, @NonNull TextView three, @NonNull TextView two) {
        this.root = rootView;
        this.one = one;
        this.four = four;
        this.three = three;
        this.two = two;
        // The alias fields share views with the numbered ones: tvTitle is one, tvContent is two,
        // tvCancel is three and tvOk is four.
        this.tvTitle = one;
        this.tvContent = two;
        this.tvCancel = three;
        this.tvOk = four;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FourLabelBinding bind(@NonNull View rootView) {
        // The array order is tvTitle, tvOk, tvCancel, tvContent, which matches the constructor's
        // one, four, three, two. Traced: views[1] is the tvOk view, it lands in four, and four is
        // stored again in tvOk, so every alias ends on the view of its own ID.
        int[] ids = {R.id.tvTitle, R.id.tvOk, R.id.tvCancel, R.id.tvContent};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FourLabelBinding((ConstraintLayout) rootView, views[0], views[1], views[2], views[3]);
    }

}

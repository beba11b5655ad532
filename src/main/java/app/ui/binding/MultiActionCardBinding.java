/*
 * Binds the sort dialog layout, a CardView whose children are found by the IDs of check icons,
 * option rows, labels and two buttons. inflate builds the tree from R.layout.dialog_sort with no
 * parent and passes it to bind. bind searches fourteen IDs in order and throws naming the first
 * absent one. The constructor receives the views by position and stores several under two names,
 * so the action-style fields and the sort-style fields point at the same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class MultiActionCardBinding implements ViewBinding {
    @NonNull public final CardView root;

    /**
     * lnAddToPrivate to lnDownloadPath are alias fields. The constructor fills them with the same
     * views as lnName, lnTime, lnDes and lnAsc, in that order.
     */
    @NonNull public final LinearLayoutCompat lnAddToPrivate;

    @NonNull public final LinearLayoutCompat lnConvertAudio;

    @NonNull public final LinearLayoutCompat lnDelete;

    @NonNull public final LinearLayoutCompat lnDownloadPath;

    // The sort dialog's names for the same views: check icons, rows, labels and the two buttons.
    @NonNull public final AppCompatImageView ivCheckedName;

    @NonNull public final AppCompatImageView ivCheckedTime;

    @NonNull public final AppCompatImageView ivCheckedDescending;

    @NonNull public final AppCompatImageView ivCheckedAscending;

    @NonNull public final LinearLayoutCompat lnName;

    @NonNull public final LinearLayoutCompat lnTime;

    @NonNull public final LinearLayoutCompat lnDes;

    @NonNull public final LinearLayoutCompat lnAsc;

    @NonNull public final TextView tvName;

    @NonNull public final TextView tvTime;

    @NonNull public final TextView tvDescending;

    @NonNull public final TextView tvAscending;

    @NonNull public final TextView tvCancel;

    @NonNull public final TextView tvOk;

    /**
     * The constructor does no lookup or check of its own, so a caller building it directly must
     * pass views in exactly this parameter order.
     */
    public MultiActionCardBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView ivAddToPrivate, @NonNull AppCompatImageView ivConvertAudio,
            @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivDownloadPath,
            @NonNull LinearLayoutCompat lnAddToPrivate, @NonNull LinearLayoutCompat lnConvertAudio,
            @NonNull LinearLayoutCompat lnDelete, @NonNull LinearLayoutCompat lnDownloadPath,
            @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
            @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6) {
        this.root = rootView;
        this.lnAddToPrivate = lnAddToPrivate;
        this.lnConvertAudio = lnConvertAudio;
        this.lnDelete = lnDelete;
        this.lnDownloadPath = lnDownloadPath;
        // Positional mapping: the four image parameters become the check icons in the order name,
        // time, descending, ascending. The four row parameters fill both lnAddToPrivate to
        // lnDownloadPath and lnName to lnAsc. text1 to text6 become tvName, tvTime, tvDescending,
        // tvAscending, tvCancel and tvOk.
        this.ivCheckedName = ivAddToPrivate;
        this.ivCheckedTime = ivConvertAudio;
        this.ivCheckedDescending = ivDelete;
        this.ivCheckedAscending = ivDownloadPath;
        this.lnName = lnAddToPrivate;
        this.lnTime = lnConvertAudio;
        this.lnDes = lnDelete;
        this.lnAsc = lnDownloadPath;
        this.tvName = text1;
        this.tvTime = text2;
        this.tvDescending = text3;
        this.tvAscending = text4;
        this.tvCancel = text5;
        this.tvOk = text6;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static MultiActionCardBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root with no parent
        // LayoutParams applied, so the caller decides where it is placed.
        return bind(inflater.inflate(R.layout.dialog_sort, null, false));
    }

    @NonNull
    public static MultiActionCardBinding bind(@NonNull View rootView) {
        // id records the ID about to be searched, so when a lookup returns null and the block is
        // left by break, id still names that child. Example: with every view present except
        // tvDescending, the first ten lookups succeed and id becomes R.id.tvDescending. The break
        // then skips the remaining three, and the message names tvDescending.
        int id;
        missingId: {
            id = R.id.ivCheckedName;
            AppCompatImageView ivCheckedName = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckedName == null) {
                break missingId;
            }

            id = R.id.ivCheckedTime;
            AppCompatImageView ivCheckedTime = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckedTime == null) {
                break missingId;
            }

            id = R.id.ivCheckedDescending;
            AppCompatImageView ivCheckedDescending = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckedDescending == null) {
                break missingId;
            }

            id = R.id.ivCheckedAscending;
            AppCompatImageView ivCheckedAscending = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckedAscending == null) {
                break missingId;
            }

            id = R.id.lnName;
            LinearLayoutCompat lnName = ViewBindings.findChildViewById(rootView, id);
            if (lnName == null) {
                break missingId;
            }

            id = R.id.lnTime;
            LinearLayoutCompat lnTime = ViewBindings.findChildViewById(rootView, id);
            if (lnTime == null) {
                break missingId;
            }

            id = R.id.lnDes;
            LinearLayoutCompat lnDes = ViewBindings.findChildViewById(rootView, id);
            if (lnDes == null) {
                break missingId;
            }

            id = R.id.lnAsc;
            LinearLayoutCompat lnAsc = ViewBindings.findChildViewById(rootView, id);
            if (lnAsc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvDescending;
            TextView tvDescending = ViewBindings.findChildViewById(rootView, id);
            if (tvDescending == null) {
                break missingId;
            }

            id = R.id.tvAscending;
            TextView tvAscending = ViewBindings.findChildViewById(rootView, id);
            if (tvAscending == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameters. The view found under
            // R.id.lnName goes into both lnAddToPrivate and lnName, and R.id.tvCancel is the fifth
            // TextView, so it fills tvCancel. The CardView cast requires that root type.
            return new MultiActionCardBinding((CardView) rootView, ivCheckedName, ivCheckedTime, ivCheckedDescending, ivCheckedAscending, lnName, lnTime, lnDes, lnAsc, tvName, tvTime, tvDescending, tvAscending, tvCancel, tvOk);
        }
        // Reached only through a break. getResourceName turns the integer ID into its
        // package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

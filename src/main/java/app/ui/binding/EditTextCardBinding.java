/*
 * Binds a CardView holding a file-name edit field and two TextViews. bind looks up edtFileName,
 * tvCancel and tvOk in that order inside a labelled block. It returns a binding when all three
 * exist and otherwise throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class EditTextCardBinding implements ViewBinding {
    @NonNull public final CardView root;

    @NonNull public final AppCompatEditText etSource;

    /** The file-name field under the name the rename dialog uses. */
    @NonNull public final AppCompatEditText edtFileName;

    public EditTextCardBinding(@NonNull CardView rootView, @NonNull AppCompatEditText etSource,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.root = rootView;
        this.etSource = etSource;
        // Both fields hold the same view, so text set through etSource is what edtFileName reads.
        this.edtFileName = etSource;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static EditTextCardBinding bind(@NonNull View rootView) {
        // Holds the ID being searched, so after a break it is the first missing ID. For example,
        // it is R.id.tvCancel when the edit field exists but neither TextView does.
        int id;
        missingId: {
            id = R.id.edtFileName;
            AppCompatEditText edtFileName = ViewBindings.findChildViewById(rootView, id);
            if (edtFileName == null) {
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

            // This line is reached only if the edit field and both TextViews were found. The cast
            // needs a CardView root.
            return new EditTextCardBinding((CardView) rootView, edtFileName, tvCancel, tvOk);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

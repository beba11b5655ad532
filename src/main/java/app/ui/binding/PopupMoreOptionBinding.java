/*
 * Binds the more-options popup, a CardView listing eight action rows. inflate builds the layout
 * from R.layout.popup_more_option_library with no parent, then searches ten IDs in order inside a
 * labelled block. If any ID is missing it throws naming that ID; otherwise it builds the binding
 * from the root and the eight rows. The constructor stores every row and gives two of them a
 * second name.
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

public final class PopupMoreOptionBinding implements ViewBinding {
    @NonNull public final CardView root;

    @NonNull public final LinearLayoutCompat lnAddToPrivate;

    @NonNull public final LinearLayoutCompat lnConvertAudio;

    @NonNull public final LinearLayoutCompat lnDelete;

    @NonNull public final LinearLayoutCompat lnDownloadPath;

    @NonNull public final LinearLayoutCompat lnGotoPage;

    @NonNull public final LinearLayoutCompat lnRename;

    @NonNull public final LinearLayoutCompat lnShare;

    @NonNull public final LinearLayoutCompat lnUnlock;

    /** The delete and download-path rows under the names the popup uses. */
    @NonNull public final LinearLayoutCompat delete;

    @NonNull public final LinearLayoutCompat downloadPath;

    public PopupMoreOptionBinding(@NonNull CardView rootView,
            @NonNull LinearLayoutCompat lnAddToPrivate,
            @NonNull LinearLayoutCompat lnConvertAudio,
            @NonNull LinearLayoutCompat lnDelete,
            @NonNull LinearLayoutCompat lnDownloadPath,
            @NonNull LinearLayoutCompat lnGotoPage,
            @NonNull LinearLayoutCompat lnRename,
            @NonNull LinearLayoutCompat lnShare,
            @NonNull LinearLayoutCompat lnUnlock) {
        this.root = rootView;
        this.lnAddToPrivate = lnAddToPrivate;
        this.lnConvertAudio = lnConvertAudio;
        this.lnDelete = lnDelete;
        this.lnDownloadPath = lnDownloadPath;
        this.lnGotoPage = lnGotoPage;
        this.lnRename = lnRename;
        this.lnShare = lnShare;
        this.lnUnlock = lnUnlock;
        // delete and lnDelete are the same row, as are downloadPath and lnDownloadPath, so a
        // listener set through either name lands on one view.
        this.delete = lnDelete;
        this.downloadPath = lnDownloadPath;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PopupMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false, so the root comes back detached and
        // without parent LayoutParams. This class has no separate bind method; inflate does its
        // own lookups.
        View rootView = inflater.inflate(R.layout.popup_more_option_library, null, false);
        // id is set before each lookup, so a break leaves it on the missing ID. Example: a layout
        // lacking lnRename passes the first six lookups (ivIcon through lnGotoPage), and the
        // message names lnRename.
        int id;
        missingId: {
        // ivIcon, searched first, and tvTitle, searched last, are both required: a layout without
        // either one throws.
        id = R.id.ivIcon;
        AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
          break missingId;
        }

        id = R.id.lnAddToPrivate;
        LinearLayoutCompat lnAddToPrivate = ViewBindings.findChildViewById(rootView, id);
        if (lnAddToPrivate == null) {
          break missingId;
        }

        id = R.id.lnConvertAudio;
        LinearLayoutCompat lnConvertAudio = ViewBindings.findChildViewById(rootView, id);
        if (lnConvertAudio == null) {
          break missingId;
        }

        id = R.id.lnDelete;
        LinearLayoutCompat lnDelete = ViewBindings.findChildViewById(rootView, id);
        if (lnDelete == null) {
          break missingId;
        }

        id = R.id.lnDownloadPath;
        LinearLayoutCompat lnDownloadPath = ViewBindings.findChildViewById(rootView, id);
        if (lnDownloadPath == null) {
          break missingId;
        }

        id = R.id.lnGotoPage;
        LinearLayoutCompat lnGotoPage = ViewBindings.findChildViewById(rootView, id);
        if (lnGotoPage == null) {
          break missingId;
        }

        id = R.id.lnRename;
        LinearLayoutCompat lnRename = ViewBindings.findChildViewById(rootView, id);
        if (lnRename == null) {
          break missingId;
        }

        id = R.id.lnShare;
        LinearLayoutCompat lnShare = ViewBindings.findChildViewById(rootView, id);
        if (lnShare == null) {
          break missingId;
        }

        id = R.id.lnUnlock;
        LinearLayoutCompat lnUnlock = ViewBindings.findChildViewById(rootView, id);
        if (lnUnlock == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // The rows are passed in the constructor's order. The CardView cast requires that root
        // type.
        return new PopupMoreOptionBinding((CardView) rootView, lnAddToPrivate, lnConvertAudio,
            lnDelete, lnDownloadPath, lnGotoPage, lnRename, lnShare, lnUnlock);
        }
        // Reached only through a break, so id is the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

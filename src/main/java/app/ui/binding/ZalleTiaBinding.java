/*
 * Binds the bottom_dialog_download_multi_file layout: a ConstraintLayout root with a checkbox, a
 * FrameLayout, an image view, a RecyclerView and a text view. inflate always inflates detached and
 * adds the root to the parent only when attachToParent is true. bind then resolves the five
 * children in a fixed order and builds the binding only if each one is found. The first missing
 * child stops the lookup and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.dorvetor.videodownloader.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ZalleTiaBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbSelectAll;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RecyclerView rcvQuality;

    @NonNull
    public final TextView tvDownload;

    public ZalleTiaBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox cbSelectAll,
            @NonNull FrameLayout frameAds,
            @NonNull AppCompatImageView ivClose,
            @NonNull RecyclerView rcvQuality,
            @NonNull TextView tvDownload
    ) {
        this.rootView = rootView;
        this.cbSelectAll = cbSelectAll;
        this.frameAds = frameAds;
        this.ivClose = ivClose;
        this.rcvQuality = rcvQuality;
        this.tvDownload = tvDownload;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static ZalleTiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still supplies layout params for
    // the root; addView below does the attaching, so the root is never added twice.
    View root = inflater.inflate(R.layout.bottom_dialog_download_multi_file, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, since parent is used here without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalleTiaBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    // For example, if cbSelectAll and frameAds exist but ivClose does not, the message names the
    // ivClose resource and rcvQuality is never looked up.
    int id;
    // The labeled block stands in for nested ifs: any break skips the return and falls through to
    // the single throw.
    missingId: {
      id = R.id.cbSelectAll;
      AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }
      id = R.id.frameAds;
      FrameLayout frameAds = ViewBindings.findChildViewById(rootView, id);
      if (frameAds == null) {
        break missingId;
      }
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rcvQuality;
      RecyclerView rcvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rcvQuality == null) {
        break missingId;
      }
      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ZalleTiaBinding((ConstraintLayout) rootView, cbSelectAll, frameAds, ivClose, rcvQuality, tvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

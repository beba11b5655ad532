/*
 * Binds a layout whose FrameLayout root holds three AppCompatImageViews and the app's
 * SquareImageView. inflate creates the tree and passes it to bind. bind checks the four children
 * in field order inside a labeled block, setting id before each lookup so that a null result
 * breaks out with that ID recorded. A full pass returns the binding; any failure reaches the
 * throw, which names the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;
import com.dorvetor.videodownloader.widget.SquareImageView;

public final class SquareImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final AppCompatImageView ivSave;

    @NonNull
    public final AppCompatImageView ivShare;

    /**
     * Typed as the app's SquareImageView rather than AppCompatImageView, so the view with this ID
     * must be that class or a subclass.
     */
    @NonNull
    public final SquareImageView ivThumbnail;

    @NonNull
    public final AppCompatImageView ivPlay;

    /**
     * appCompatImageView3 comes after the SquareImageView and goes to ivPlay, so the fourth child
     * is the last argument, not the third.
     */
    public SquareImageBinding(
            @NonNull FrameLayout frameLayout,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull SquareImageView squareImageView,
            @NonNull AppCompatImageView appCompatImageView3
    ) {
        this.root = frameLayout;
        this.ivSave = appCompatImageView;
        this.ivShare = appCompatImageView2;
        this.ivThumbnail = squareImageView;
        this.ivPlay = appCompatImageView3;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static SquareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout resource is fixed here; with attachToRoot false, parent only provides layout
    // parameters at this step.
    View root = inflater.inflate(R.layout.item_whatsapp, parent, false);
    // When attachToParent is true, parent is dereferenced, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, with ivThumbnail absent, ivSave and ivShare pass, id becomes R.id.ivThumbnail
      // at the break, and ivPlay is never looked up.
      id = R.id.ivSave;
      AppCompatImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      SquareImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found and requires the root to be a
      // FrameLayout.
      return new SquareImageBinding((FrameLayout) rootView, ivSave, ivShare, ivThumbnail, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

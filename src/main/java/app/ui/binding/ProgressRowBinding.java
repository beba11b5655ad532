/*
 * Binds the item_progress layout: a LinearLayoutCompat root with a checkbox, four image views, a
 * ProgressBar and three text views. inflate produces the row and calls bind. bind checks the nine
 * children in field order inside a labeled block, recording each ID just before its lookup. It
 * returns the binding only if every child is found, and otherwise throws a NullPointerException
 * naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.dorvetor.videodownloader.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ProgressRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Named ivChecked but typed AppCompatCheckBox, so the view with this ID must be a checkbox, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox ivChecked;

    @NonNull
    public final AppCompatImageView ivPauseOrResume;

    @NonNull
    public final AppCompatImageView ivRemove;

    @NonNull
    public final AppCompatImageView ivThumbnail;

    @NonNull
    public final AppCompatImageView ivThumbnailHolder;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvStatusOrSpeed;

    /**
     * The image views are placed by position, with appCompatImageView going to ivPauseOrResume and
     * the next three to ivRemove, ivThumbnail and ivThumbnailHolder; the three TextViews are
     * matched by name.
     */
    public ProgressRowBinding(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull AppCompatCheckBox appCompatCheckBox,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull AppCompatImageView appCompatImageView4,
            @NonNull ProgressBar progressBar,
            @NonNull TextView tvFileName,
            @NonNull TextView tvProgress,
            @NonNull TextView tvStatusOrSpeed
    ) {
        this.root = linearLayoutCompat;
        this.ivChecked = appCompatCheckBox;
        this.ivPauseOrResume = appCompatImageView;
        this.ivRemove = appCompatImageView2;
        this.ivThumbnail = appCompatImageView3;
        this.ivThumbnailHolder = appCompatImageView4;
        this.progressBar = progressBar;
        this.tvFileName = tvFileName;
        this.tvProgress = tvProgress;
        this.tvStatusOrSpeed = tvStatusOrSpeed;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static ProgressRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself while parent, if given, supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.item_progress, parent, false);
    // parent is dereferenced when attachToParent is true, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With tvProgress absent, the first seven lookups pass, id becomes R.id.tvProgress, and the
      // break skips tvStatusOrSpeed, so that view is never checked.
      id = R.id.ivChecked;
      AppCompatCheckBox ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }
      id = R.id.ivPauseOrResume;
      AppCompatImageView ivPauseOrResume = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseOrResume == null) {
        break missingId;
      }
      id = R.id.ivRemove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }
      id = R.id.ivThumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }
      id = R.id.ivThumbnailHolder;
      AppCompatImageView ivThumbnailHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailHolder == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }
      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }
      id = R.id.tvStatusOrSpeed;
      TextView tvStatusOrSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusOrSpeed == null) {
        break missingId;
      }
      // Reached only after all nine lookups succeed; the root must be a LinearLayoutCompat, or
      // this cast throws.
      return new ProgressRowBinding((LinearLayoutCompat) rootView, ivChecked, ivPauseOrResume, ivRemove, ivThumbnail, ivThumbnailHolder, progressBar, tvFileName, tvProgress, tvStatusOrSpeed);
    }
    // The recorded ID becomes its full resource name, so the message identifies the view that
    // stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

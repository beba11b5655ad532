/*
 * Wraps the fragment_progress layout, a ConstraintLayout root with an option icon, two linear
 * sections and a progress list. inflate builds the view tree and hands its root to bind. bind
 * finds each child by ID in a fixed order, then either builds the binding or throws naming the
 * first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.dorvetor.videodownloader.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivOption;

  @NonNull
  public final LinearLayoutCompat lnEmpty;

  @NonNull
  public final LinearLayoutCompat lnHowToDownload;

  @NonNull
  public final RecyclerView rcvProgress;

  /**
   * lnEmpty and lnHowToDownload have the same type, so swapping them compiles silently.
   */
  public ConstraintListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivOption, @NonNull LinearLayoutCompat lnEmpty,
      @NonNull LinearLayoutCompat lnHowToDownload, @NonNull RecyclerView rcvProgress) {
    this.rootLayout = rootLayout;
    this.ivOption = ivOption;
    this.lnEmpty = lnEmpty;
    this.lnHowToDownload = lnHowToDownload;
    this.rcvProgress = rcvProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching
    // happens below through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintListBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the block with id still set to the failing lookup; for example, a missing
    // lnEmpty reports R.id.lnEmpty and rcvProgress is never searched.
    missingId: {
      id = R.id.ivOption;
      AppCompatImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }
      id = R.id.lnEmpty;
      LinearLayoutCompat lnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lnEmpty == null) {
        break missingId;
      }
      id = R.id.lnHowToDownload;
      LinearLayoutCompat lnHowToDownload = ViewBindings.findChildViewById(rootView, id);
      if (lnHowToDownload == null) {
        break missingId;
      }
      id = R.id.rcvProgress;
      RecyclerView rcvProgress = ViewBindings.findChildViewById(rootView, id);
      if (rcvProgress == null) {
        break missingId;
      }
      // The searches above skip the root itself, so the root is cast here instead and throws
      // ClassCastException if it is not a ConstraintLayout.
      return new ConstraintListBinding((ConstraintLayout) rootView, ivOption, lnEmpty, lnHowToDownload, rcvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

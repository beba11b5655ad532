/*
 * Pairs a ConstraintLayout root with a text view and a divider. The constructor only stores what
 * the caller passes, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextAndViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * Plain View type, so only View methods reach it.
   */
  @NonNull
  public final View divider;

  public TextAndViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull View divider) {
    this.rootView = rootView;
    this.text = text;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Holds the root, icon, inner row layout and label of a LinearLayoutCompat-rooted row, all set
 * once by the constructor. getRoot returns the outer layout, not rowLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayoutCompat rowLayout;

  @NonNull
  public final TextView labelText;

  /**
   * rootLayout and rowLayout are both LinearLayoutCompat, so the first and third arguments can be
   * swapped without a compile error.
   */
  public LinearRowBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayoutCompat rowLayout,
      @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.rowLayout = rowLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

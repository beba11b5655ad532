/*
 * Holds typed references to the views of a row whose root is a LinearLayoutCompat, with start and
 * end icons, a nested action layout and a label. The views are already found when the constructor
 * receives them, and getRoot returns the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class CompactRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final TextView labelText;

  public CompactRowBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView iconStart, @NonNull AppCompatImageView iconEnd,
      @NonNull LinearLayoutCompat actionLayout, @NonNull TextView labelText) {
    this.rootLayout = rootLayout;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.actionLayout = actionLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

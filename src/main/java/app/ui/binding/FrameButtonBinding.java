/*
 * Groups a FrameLayout with a divider, six image views, an options row, a label and a
 * MaterialButton so callers can reach them as fields. There is no inflate or bind here. The
 * constructor only assigns, so matching each argument to the right view is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any kind of view fits, and only View methods are reachable through
   * this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final LinearLayoutCompat optionsLayout;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final MaterialButton button;

  /**
   * The six image arguments share one type, so their order alone decides which view lands in icon
   * through icon5.
   */
  public FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
      @NonNull AppCompatImageView icon4, @NonNull AppCompatImageView icon5,
      @NonNull LinearLayoutCompat optionsLayout, @NonNull AppCompatTextView label,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.optionsLayout = optionsLayout;
    this.label = label;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

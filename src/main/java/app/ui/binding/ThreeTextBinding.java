package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only firstText and secondText. The constructor's title and icon1 to icon3 arguments are
 * accepted and dropped.
 */
public final class ThreeTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The argument order does not match the field order: firstText is the fifth parameter and
   * secondText the seventh.
   */
  public ThreeTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView title,
      @NonNull TextView icon1, @NonNull TextView icon2, @NonNull TextView firstText,
      @NonNull TextView icon3, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

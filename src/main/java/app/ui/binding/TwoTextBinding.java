package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the title view. The text argument to the constructor is accepted but not kept.
 */
public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView title;

  /**
   * text must still be supplied to satisfy the signature, even though no field stores it.
   */
  public TwoTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

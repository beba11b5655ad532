package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The root here is itself an image view, so getRoot hands back an AppCompatImageView rather than a
 * layout.
 */
public final class ImagePairBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView secondImage;

  public ImagePairBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView secondImage) {
    this.rootView = rootView;
    this.secondImage = secondImage;
  }

  /**
   * Returns rootView, never secondImage.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Wraps the item_tutorial layout, whose root is a single image view, in a binding. inflate creates
 * the view and exposes it through both fields, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.videodownloader.R;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The page layout is a single image, so both fields hold the root.
   */
  @NonNull
  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    // parent must be non-null when this is true, since addView is called on it; passing it to
    // inflate above only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout root is anything other than an AppCompatImageView.
    AppCompatImageView image = (AppCompatImageView) root;
    return new ImagePairBinding(image, image);
  }
}

package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a detail frame: an outer FrameLayout root, an inner contentFrame, two images and a
 * two-line text block inside infoLayout.
 */
public final class FrameDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView thumbImage;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * The two FrameLayout and two image parameters share types, so argument order alone decides
   * which view each field gets.
   */
  public FrameDetailBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView thumbImage,
      @NonNull LinearLayoutCompat infoLayout, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.iconView = iconView;
    this.thumbImage = thumbImage;
    this.infoLayout = infoLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * Returns rootLayout; contentFrame is a child and is never returned here.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

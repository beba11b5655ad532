/*
 * Keeps typed references to a FrameLayout-rooted detail view, so callers can set the checked and
 * downloaded icons and the length and quality texts without repeated lookups. The references are
 * fixed once the constructor has run.
 */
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
 * two-line text block inside lnContainer.
 */
public final class FrameDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivDownloaded;

  @NonNull
  public final LinearLayoutCompat lnContainer;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvQuality;

  /**
   * rootLayout and contentFrame share the FrameLayout type, as do the two images and the two
   * texts, so argument order is the only thing tying each field to its view.
   */
  public FrameDetailBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout contentFrame,
      @NonNull AppCompatImageView ivChecked, @NonNull AppCompatImageView ivDownloaded,
      @NonNull LinearLayoutCompat lnContainer, @NonNull TextView tvLength,
      @NonNull TextView tvQuality) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.ivChecked = ivChecked;
    this.ivDownloaded = ivDownloaded;
    this.lnContainer = lnContainer;
    this.tvLength = tvLength;
    this.tvQuality = tvQuality;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

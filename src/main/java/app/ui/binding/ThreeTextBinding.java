package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The long-press menu of a web page link: five action rows and the title that shows the link.
 */
public final class ThreeTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvCopyLink;

  @NonNull
  public final TextView tvOpenNewTab;

  @NonNull
  public final TextView tvOpenNewTabInBackground;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * All the text views share a type, so the argument order alone decides which field each view
   * lands in.
   */
  public ThreeTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvCopyLink,
      @NonNull TextView tvOpenNewTab, @NonNull TextView tvOpenNewTabInBackground,
      @NonNull TextView tvSaveImage, @NonNull TextView tvShare, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.tvCopyLink = tvCopyLink;
    this.tvOpenNewTab = tvOpenNewTab;
    this.tvOpenNewTabInBackground = tvOpenNewTabInBackground;
    this.tvSaveImage = tvSaveImage;
    this.tvShare = tvShare;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

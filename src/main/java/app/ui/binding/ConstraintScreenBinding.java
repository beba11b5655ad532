/*
 * Groups the views of a ConstraintLayout-rooted screen into final fields set once by the
 * constructor: a content frame, header and footer images, three linear sections, an item list,
 * three texts and a divider. getRoot hands back the root layout for callers that attach or display
 * the whole tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppCompatImageView imageHeader;

  @NonNull
  public final AppCompatImageView imageFooter;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final LinearLayoutCompat middleLayout;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  /**
   * Typed as plain View, so any view class in the layout fits here, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View dividerView;

  /**
   * Takes twelve views by position; the three LinearLayoutCompat and three TextView parameters
   * share types, so passing them out of order compiles and only shows up as the wrong view being
   * driven at runtime.
   */
  public ConstraintScreenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView imageHeader,
      @NonNull AppCompatImageView imageFooter, @NonNull LinearLayoutCompat topLayout,
      @NonNull LinearLayoutCompat middleLayout, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull RecyclerView itemList, @NonNull TextView titleText, @NonNull TextView bodyText,
      @NonNull TextView footerText, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.imageHeader = imageHeader;
    this.imageFooter = imageFooter;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

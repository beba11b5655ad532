/*
 * Bundles the views of a FrameLayout-rooted grid screen into final fields: two inner frames, six
 * images, a toolbar, a grid list and two texts. getRoot returns the outer frame held in rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class GridScreenBinding implements ViewBinding {
  /**
   * The root field is named rootView here, while the other bindings that keep a root field call it
   * rootLayout, so code moving between bindings must use this name.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final AppCompatImageView imageFive;

  @NonNull
  public final AppCompatImageView imageSix;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final RecyclerView gridList;

  /**
   * headingText is the AppCompat text class while captionText is a plain TextView, so only the
   * heading field exposes AppCompatTextView methods without a cast.
   */
  @NonNull
  public final AppCompatTextView headingText;

  @NonNull
  public final TextView captionText;

  /**
   * Thirteen views arrive by position, six of them the same image type, so imageOne through
   * imageSix are bound to their views purely by argument position.
   */
  public GridScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameMiddle,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour,
      @NonNull AppCompatImageView imageFive, @NonNull AppCompatImageView imageSix,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull RecyclerView gridList,
      @NonNull AppCompatTextView headingText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.toolbarLayout = toolbarLayout;
    this.gridList = gridList;
    this.headingText = headingText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

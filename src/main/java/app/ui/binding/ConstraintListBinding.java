package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout screen with an avatar image, header and footer layouts, and a
 * RecyclerView list.
 */
public final class ConstraintListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final RecyclerView itemList;

  /**
   * headerLayout and footerLayout have the same type, so swapping them compiles silently.
   */
  public ConstraintListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView avatarImage, @NonNull LinearLayoutCompat headerLayout,
      @NonNull LinearLayoutCompat footerLayout, @NonNull RecyclerView itemList) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.itemList = itemList;
  }

  /**
   * Always returns the ConstraintLayout root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

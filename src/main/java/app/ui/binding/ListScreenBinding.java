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

/**
 * Groups the views of a list screen. itemList and emptyText are separate views, so showing one and
 * hiding the other is left to the caller.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final AppCompatImageView imageSearch;

  @NonNull
  public final AppCompatImageView imageMenu;

  @NonNull
  public final AppCompatImageView imageSort;

  @NonNull
  public final AppCompatImageView imageFilter;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView countText;

  /**
   * Assigns all thirteen references once. Because the fields are final, swapping a view means
   * building a new binding. NonNull is a hint only and is not enforced here.
   */
  public ListScreenBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView imageBack,
      @NonNull AppCompatImageView imageSearch, @NonNull AppCompatImageView imageMenu,
      @NonNull AppCompatImageView imageSort, @NonNull AppCompatImageView imageFilter,
      @NonNull LinearLayoutCompat headerLayout, @NonNull LinearLayoutCompat footerLayout,
      @NonNull RecyclerView itemList, @NonNull TextView emptyText,
      @NonNull AppCompatTextView titleText, @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.imageBack = imageBack;
    this.imageSearch = imageSearch;
    this.imageMenu = imageMenu;
    this.imageSort = imageSort;
    this.imageFilter = imageFilter;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.countText = countText;
  }

  /**
   * Returns rootLayout. frameContainer is a child frame, not the root, and must not be used in its
   * place when attaching the screen.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}

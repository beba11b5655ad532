/*
 * Binds the fragment_library layout and exposes each of its twelve child views under two field
 * names: a generic set such as itemList and a library set such as rcvMediaLibrary. inflate builds
 * the tree, and bind finds the children by library ID and hands them to the constructor by
 * position. The constructor then copies every argument into both its generic and its library
 * field. Both names therefore reach the same view object, so a state change made through one shows
 * through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  /**
   * The fields from here to countText take the constructor's parameter names; which library view
   * each one holds is decided by the argument order in bind.
   */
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

  /**
   * Holds the view found by R.id.tvStorage, not R.id.tvTitle: bind passes tvStorage in the
   * titleText position, and tvTitle lands in countText.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView countText;

  // The library screen's names for the same views.

  @NonNull
  public final FrameLayout frameMedias;

  @NonNull
  public final AppCompatImageView ivPrivate;

  @NonNull
  public final AppCompatImageView ivPrivateMulti;

  @NonNull
  public final AppCompatImageView ivSelectedAll;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final LinearLayoutCompat lnEmpty;

  @NonNull
  public final LinearLayoutCompat lnHowToDownload;

  @NonNull
  public final RecyclerView rcvMediaLibrary;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvStorage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each parameter feeds two fields; for example, imageBack is stored as both imageBack and
   * ivPrivate, and headerLayout as both headerLayout and lnEmpty. The five same-typed image
   * parameters compile in any order, so a swap silently changes both names at once.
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
    // These assignments reuse the constructor arguments rather than doing new lookups, so each
    // library field is the same object as its generic partner.
    this.frameMedias = frameContainer;
    this.ivPrivate = imageBack;
    this.ivPrivateMulti = imageSearch;
    this.ivSelectedAll = imageMenu;
    this.ivSort = imageSort;
    this.ivDelete = imageFilter;
    this.lnEmpty = headerLayout;
    this.lnHowToDownload = footerLayout;
    this.rcvMediaLibrary = itemList;
    this.tvEmpty = emptyText;
    this.tvStorage = titleText;
    this.tvTitle = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
    boolean attachToParent) {
    // The inflater receives parent only to build layout params for the root; attaching happens
    // through addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view; a layout missing both
      // ivSort and tvEmpty reports only ivSort. findChildViewById is generic, so a view found
      // under an ID but of a different class fails with ClassCastException at the assignment
      // rather than returning null.
      id = R.id.frameMedias;
      FrameLayout frameMedias = ViewBindings.findChildViewById(rootView, id);
      if (frameMedias == null) {
        break missingId;
      }

      id = R.id.ivPrivate;
      AppCompatImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivate == null) {
        break missingId;
      }

      id = R.id.ivPrivateMulti;
      AppCompatImageView ivPrivateMulti = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateMulti == null) {
        break missingId;
      }

      id = R.id.ivSelectedAll;
      AppCompatImageView ivSelectedAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedAll == null) {
        break missingId;
      }

      id = R.id.ivSort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.lnEmpty;
      LinearLayoutCompat lnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lnEmpty == null) {
        break missingId;
      }

      id = R.id.lnHowToDownload;
      LinearLayoutCompat lnHowToDownload = ViewBindings.findChildViewById(rootView, id);
      if (lnHowToDownload == null) {
        break missingId;
      }

      id = R.id.rcvMediaLibrary;
      RecyclerView rcvMediaLibrary = ViewBindings.findChildViewById(rootView, id);
      if (rcvMediaLibrary == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      AppCompatTextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order maps library IDs onto generic parameters: frameMedias becomes
      // frameContainer, ivPrivate becomes imageBack, ivPrivateMulti becomes imageSearch,
      // ivSelectedAll becomes imageMenu, ivDelete becomes imageFilter and lnEmpty becomes
      // headerLayout. The root cast throws ClassCastException for any root that is not a
      // LinearLayoutCompat.
      return new ListScreenBinding((LinearLayoutCompat) rootView, frameMedias, ivPrivate, ivPrivateMulti, ivSelectedAll, ivSort, ivDelete, lnEmpty, lnHowToDownload, rcvMediaLibrary, tvEmpty, tvStorage, tvTitle);
    }
    // id still holds the failing ID here, and getResourceName turns it into the package:id/name
    // text appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

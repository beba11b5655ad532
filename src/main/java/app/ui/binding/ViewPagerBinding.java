/*
 * inflate builds the layout with no parent and delegates to bind, so bind also works on a root
 * inflated elsewhere. bind resolves the four children in a fixed order and stops at the first one
 * missing, naming it in a NullPointerException. The root is cast to ConstraintLayout only after
 * all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvetor.videodownloader.R;

/**
 * Binding for a paged screen: back and close buttons, a next label and a ViewPager2.
 */
public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Declared as TextView, unlike the two image buttons beside it, so callers can set text on it;
   * the field keeps the name of the id it is found under.
   */
  @NonNull
  public final TextView ivNext;

  @NonNull
  public final ViewPager2 pager;

  public ViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClose,
      @NonNull TextView ivNext, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_tutorial_common, null, false));
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the thrown message names whichever view broke out of the
    // block; for example, R.id.pager when only the pager is absent.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNext;
      TextView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not the
      // missing-view message.
      return new ViewPagerBinding((ConstraintLayout) rootView, ivBack, ivClose, ivNext, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

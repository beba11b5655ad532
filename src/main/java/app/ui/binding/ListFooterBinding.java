/*
 * Binds the fragment_web_history layout: a LinearLayoutCompat root holding back, more and delete
 * icons, a history list, a title and an empty-state text. inflate builds the tree and passes its
 * root to bind. bind finds the six children by ID in a fixed order, then either constructs the
 * binding or throws for the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class ListFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvEmpty;

  public ListFooterBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivDelete, @NonNull RecyclerView rcvHistory,
      @NonNull TextView tvTitle, @NonNull TextView tvEmpty) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivDelete = ivDelete;
    this.rcvHistory = rcvHistory;
    this.tvTitle = tvTitle;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the view is attached by addView
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // After a break this still holds the ID that failed, so the error names exactly that view.
    int id;
    missingId: {
      // Lookups run in the order ivBack, ivMore, ivDelete, rcvHistory, tvTitle, tvEmpty; if both
      // ivMore and tvEmpty were absent, only ivMore is reported, because the break skips the rest.
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rcvHistory;
      RecyclerView rcvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rcvHistory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root cast throws ClassCastException if
      // the layout root is not a LinearLayoutCompat.
      return new ListFooterBinding((LinearLayoutCompat) rootView, ivBack, ivMore, ivDelete, rcvHistory, tvTitle, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

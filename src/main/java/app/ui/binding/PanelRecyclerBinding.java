/*
 * Binds the fragment_bookmark layout: a LinearLayoutCompat root with four image views, a
 * RecyclerView and a TextView. inflate creates the tree and passes it to bind. bind checks the
 * children in field order inside a labeled block, setting id before each lookup so that when one
 * returns null the break leaves id naming that view. Only a full pass reaches the return; every
 * other path falls to the single throw after the block.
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

public final class PanelRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatImageView imageView4;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    public PanelRecyclerBinding(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull AppCompatImageView appCompatImageView4,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textView
    ) {
        this.root = linearLayoutCompat;
        this.imageView = appCompatImageView;
        this.imageView2 = appCompatImageView2;
        this.imageView3 = appCompatImageView3;
        this.imageView4 = appCompatImageView4;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  /**
   * parent may be null only when attachToParent is false, since the attach step below dereferences
   * it.
   */
  @NonNull
  public static PanelRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup rather than after a failure, so at any break it holds the ID
      // just tested; with imageView3 absent, id is R.id.imageView3 at the break and imageView4 is
      // never looked up.
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs only after all six children are confirmed, so a root of the wrong type
      // throws ClassCastException here.
      return new PanelRecyclerBinding((LinearLayoutCompat) rootView, imageView, imageView2, imageView3, imageView4, recyclerView, textView);
    }
    // getResourceName converts the recorded ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a fragment_whatsapp layout made of a LinearLayoutCompat root with two image views and a
 * RecyclerView. inflate always inflates detached and only afterwards adds the root to the parent,
 * if asked. bind then resolves the three children in order and builds the binding only when all of
 * them are present. A missing child ends in a NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class ListLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivOpenWhatsapp;

    @NonNull
    public final RecyclerView rcvMedia;

    public ListLayoutBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivOpenWhatsapp,
            @NonNull RecyclerView rcvMedia
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivOpenWhatsapp = ivOpenWhatsapp;
        this.rcvMedia = rcvMedia;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the parent supply layout params for the root without
    // attaching it; addView below does the attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.fragment_whatsapp, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent is used here without a null check, so a
      // caller asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // The labeled block lets any failed lookup jump past the return to the single throw below; the
    // block never finishes normally because it ends in a return.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivOpenWhatsapp;
      AppCompatImageView ivOpenWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenWhatsapp == null) {
        break missingId;
      }

      id = R.id.rcvMedia;
      RecyclerView rcvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rcvMedia == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new ListLayoutBinding((LinearLayoutCompat) rootView, ivBack, ivOpenWhatsapp, rcvMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

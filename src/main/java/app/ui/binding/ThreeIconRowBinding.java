/*
 * Binds the row layout R.layout.adapter_history_item: a LinearLayoutCompat with three icons and
 * two TextViews. inflate creates the row, optionally adds it to the parent, and hands it to bind.
 * bind finds five children by ID and throws naming the first missing one. The constructor takes
 * icons first and texts last, the same order bind searches them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

/**
 * Holds a row with a tvWebTitle, a tvHost and three icons.
 */
public final class ThreeIconRowBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat root;

    @NonNull public final TextView tvWebTitle;

    @NonNull public final TextView tvHost;

    @NonNull public final AppCompatImageView ivIconWeb;

    @NonNull public final AppCompatImageView ivCheck;

    @NonNull public final AppCompatImageView ivMore;

    /**
     * The icons come before the texts in the parameters but after them in the fields. ivIconWeb to
     * ivMore keep the order they were passed in.
     */
    public ThreeIconRowBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivIconWeb, @NonNull AppCompatImageView ivCheck,
            @NonNull AppCompatImageView ivMore, @NonNull TextView tvWebTitle,
            @NonNull TextView tvHost) {
        this.root = rootView;
        this.tvWebTitle = tvWebTitle;
        this.tvHost = tvHost;
        this.ivIconWeb = ivIconWeb;
        this.ivCheck = ivCheck;
        this.ivMore = ivMore;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

  @NonNull
  public static ThreeIconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed so the root's layout attributes resolve against it even when the row is not
    // attached. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException. With it false, the caller attaches the row later.
    View root = inflater.inflate(R.layout.adapter_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child is already added to the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ThreeIconRowBinding bind(@NonNull View rootView) {
    // id tracks the ID under search. If ivIconWeb and ivCheck exist but ivMore does not, the break
    // leaves id at R.id.ivMore and the two texts are never searched.
    int id;
    missingId: {
      id = R.id.ivIconWeb;
      AppCompatImageView ivIconWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWeb == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvWebTitle;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.tvHost;
      TextView tvHost = ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      // The arguments follow the constructor's icon-then-text order. The root must be a
      // LinearLayoutCompat or the cast throws.
      return new ThreeIconRowBinding((LinearLayoutCompat) rootView, ivIconWeb, ivCheck, ivMore, tvWebTitle, tvHost);
    }
    // Reached only through a break, so id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

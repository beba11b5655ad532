/*
 * Binds a CardView holding five LinearLayoutCompat rows. inflate builds the tree from
 * R.layout.popup_history_option and hands it straight to bind. bind finds the rows by ID in order,
 * rowOne to rowFive, and either builds the binding or throws a NullPointerException naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class CardMultiRowBinding implements ViewBinding {
    @NonNull public final CardView root;

    @NonNull public final LinearLayoutCompat rowOne;

    @NonNull public final LinearLayoutCompat rowTwo;

    @NonNull public final LinearLayoutCompat rowThree;

    @NonNull public final LinearLayoutCompat rowFour;

    @NonNull public final LinearLayoutCompat rowFive;

    /**
     * Takes the rows in order, rowOne to rowFive, and stores each in the field of the same number.
     */
    public CardMultiRowBinding(@NonNull CardView rootView, @NonNull LinearLayoutCompat rowOne,
            @NonNull LinearLayoutCompat rowTwo, @NonNull LinearLayoutCompat rowThree,
            @NonNull LinearLayoutCompat rowFour, @NonNull LinearLayoutCompat rowFive) {
        this.root = rootView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

  @NonNull
  public static CardMultiRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a parent, and attachToRoot
    // false keeps it detached, so the caller decides where it goes.
    return bind(inflater.inflate(R.layout.popup_history_option, null, false));
  }

  @NonNull
  public static CardMultiRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup and outlives the labelled block, so after a break it holds the
    // ID that was not found. Example: if rowOne to rowThree exist but rowFour does not, the block
    // breaks with id equal to R.id.rowFour, rowFive is never searched, and the message names
    // rowFour.
    int id;
    missingId: {
      id = R.id.rowOne;
      LinearLayoutCompat rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      LinearLayoutCompat rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.rowThree;
      LinearLayoutCompat rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.rowFour;
      LinearLayoutCompat rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.rowFive;
      LinearLayoutCompat rowFive = ViewBindings.findChildViewById(rootView, id);
      if (rowFive == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the layout root to be a
      // CardView.
      return new CardMultiRowBinding((CardView) rootView, rowOne, rowTwo, rowThree, rowFour, rowFive);
    }
    // Only a break reaches this line, so id is the ID of the first missing row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

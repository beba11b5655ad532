/*
 * Wraps the bookmark options popup, a CardView holding seven row layouts, so callers reach each
 * row through a typed field. inflate builds the layout with no parent and then looks up each
 * required child by id, in a fixed order, inside a labeled block. The first lookup that returns
 * null breaks out of the block. The id still held in the shared local is then turned into its
 * resource name for the thrown exception. The binding is built only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class BookmarkOptionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayoutCompat copyLinkOption;

  @NonNull
  public final LinearLayoutCompat deleteOption;

  @NonNull
  public final LinearLayoutCompat moveDownOption;

  @NonNull
  public final LinearLayoutCompat moveUpOption;

  @NonNull
  public final LinearLayoutCompat openBackgroundTabOption;

  @NonNull
  public final LinearLayoutCompat openNewTabOption;

  @NonNull
  public final LinearLayoutCompat shareOption;

  public BookmarkOptionBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat copyLinkOption, @NonNull LinearLayoutCompat deleteOption,
      @NonNull LinearLayoutCompat moveDownOption, @NonNull LinearLayoutCompat moveUpOption,
      @NonNull LinearLayoutCompat openBackgroundTabOption,
      @NonNull LinearLayoutCompat openNewTabOption, @NonNull LinearLayoutCompat shareOption) {
    this.rootView = rootView;
    this.copyLinkOption = copyLinkOption;
    this.deleteOption = deleteOption;
    this.moveDownOption = moveDownOption;
    this.moveUpOption = moveUpOption;
    this.openBackgroundTabOption = openBackgroundTabOption;
    this.openNewTabOption = openNewTabOption;
    this.shareOption = shareOption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns a detached root that has no
    // layout params yet; the caller decides where the popup goes.
    View rootView = inflater.inflate(R.layout.popup_bookmark_option, null, false);
    // Always holds the id of the lookup in progress, so after a break it names the first view that
    // was missing.
    int id;
    missingId: {
      id = R.id.lnCopyLink;
      LinearLayoutCompat lnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (lnCopyLink == null) {
        break missingId;
      }

      id = R.id.lnDelete;
      LinearLayoutCompat lnDelete = ViewBindings.findChildViewById(rootView, id);
      if (lnDelete == null) {
        break missingId;
      }

      id = R.id.lnMoveDown;
      LinearLayoutCompat lnMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (lnMoveDown == null) {
        break missingId;
      }

      id = R.id.lnMoveUp;
      LinearLayoutCompat lnMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (lnMoveUp == null) {
        break missingId;
      }

      id = R.id.lnOpenBackgroundTab;
      LinearLayoutCompat lnOpenBackgroundTab = ViewBindings.findChildViewById(rootView, id);
      if (lnOpenBackgroundTab == null) {
        break missingId;
      }

      id = R.id.lnOpenNewTab;
      LinearLayoutCompat lnOpenNewTab = ViewBindings.findChildViewById(rootView, id);
      if (lnOpenNewTab == null) {
        break missingId;
      }

      id = R.id.lnShare;
      LinearLayoutCompat lnShare = ViewBindings.findChildViewById(rootView, id);
      if (lnShare == null) {
        break missingId;
      }

      // The cast runs before the text-label checks, so a root that is not a CardView fails with
      // ClassCastException instead of the missing-view message.
      CardView cardView = (CardView) rootView;

      // The text labels are only checked for presence and are not kept in the binding, yet a
      // layout without one of them still fails here.
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvMoveDown;
      TextView tvMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveDown == null) {
        break missingId;
      }

      id = R.id.tvMoveUp;
      TextView tvMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveUp == null) {
        break missingId;
      }

      id = R.id.tvOpenBackgroundTab;
      TextView tvOpenBackgroundTab = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBackgroundTab == null) {
        break missingId;
      }

      id = R.id.tvOpenCopylink;
      TextView tvOpenCopylink = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCopylink == null) {
        break missingId;
      }

      id = R.id.tvOpenNewTab;
      TextView tvOpenNewTab = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNewTab == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // All rows share one type, so only the argument order decides which field gets which row;
      // swapping two would compile and wire the wrong click target.
      return new BookmarkOptionBinding(cardView, lnCopyLink, lnDelete, lnMoveDown,
          lnMoveUp, lnOpenBackgroundTab, lnOpenNewTab, lnShare);
    }
    // Example: if lnMoveUp were absent, id still holds R.id.lnMoveUp and the message ends with its
    // full name in package:id/lnMoveUp form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

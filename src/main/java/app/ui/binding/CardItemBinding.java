/*
 * Holds a CardView row with an icon, a title and an action image. There is no inflate or bind
 * here, so whoever builds the views passes them in, and getRoot returns the card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView action;

  /**
   * Only assigns; nothing checks that the three views are children of the card.
   */
  public CardItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView action) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.action = action;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

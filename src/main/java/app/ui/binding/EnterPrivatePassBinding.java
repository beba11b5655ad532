/*
 * Gives typed access to the PIN entry dialog: back, backspace and reset buttons, four PIN dots,
 * ten digit text views, two titles and a forgot-PIN link. inflate creates the layout and adds the
 * root to a parent when one is given. It then resolves every required id in sequence inside a
 * labeled block; the first missing view breaks out, and its resource name goes into a
 * NullPointerException. Several containers and an icon are looked up only to prove they exist and
 * are not kept. Two fields are aliases filled in the constructor, so the same view is reachable
 * under two names.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class EnterPrivatePassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView backspaceButton;

  @NonNull
  public final AppCompatImageView passwordDot1;

  @NonNull
  public final AppCompatImageView passwordDot2;

  @NonNull
  public final AppCompatImageView passwordDot3;

  @NonNull
  public final AppCompatImageView passwordDot4;

  @NonNull
  public final AppCompatImageView resetButton;

  /**
   * This is the container found under lnEdtPassword; the dots inside it are looked up from the
   * root, not through it.
   */
  @NonNull
  public final LinearLayoutCompat passwordLayout;

  @NonNull
  public final TextView forgotPinText;

  /**
   * The digits are separate fields rather than an array, so code that loops over them has to build
   * its own list in digit order.
   */
  @NonNull
  public final TextView number0Text;

  @NonNull
  public final TextView number1Text;

  @NonNull
  public final TextView number2Text;

  @NonNull
  public final TextView number3Text;

  @NonNull
  public final TextView number4Text;

  @NonNull
  public final TextView number5Text;

  @NonNull
  public final TextView number6Text;

  @NonNull
  public final TextView number7Text;

  @NonNull
  public final TextView number8Text;

  @NonNull
  public final TextView number9Text;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionBarTitleText;

  /** The forgot-PIN link and the last PIN dot under the names the PIN screens use. */
  @NonNull
  public final TextView tvForgotPIN;

  /**
   * The constructor sets this to passwordDot4, so any change made through one name, such as an
   * image or visibility, shows through the other.
   */
  @NonNull
  public final AppCompatImageView imageSix;

  /**
   * There is no argument for tvForgotPIN or imageSix; they are copied from forgotPinText and
   * passwordDot4, so the argument order decides the aliases too.
   */
  public EnterPrivatePassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView backspaceButton,
      @NonNull AppCompatImageView passwordDot1, @NonNull AppCompatImageView passwordDot2,
      @NonNull AppCompatImageView passwordDot3, @NonNull AppCompatImageView passwordDot4,
      @NonNull AppCompatImageView resetButton, @NonNull LinearLayoutCompat passwordLayout,
      @NonNull TextView forgotPinText, @NonNull TextView number0Text,
      @NonNull TextView number1Text, @NonNull TextView number2Text, @NonNull TextView number3Text,
      @NonNull TextView number4Text, @NonNull TextView number5Text, @NonNull TextView number6Text,
      @NonNull TextView number7Text, @NonNull TextView number8Text, @NonNull TextView number9Text,
      @NonNull TextView titleText, @NonNull TextView actionBarTitleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backspaceButton = backspaceButton;
    this.passwordDot1 = passwordDot1;
    this.passwordDot2 = passwordDot2;
    this.passwordDot3 = passwordDot3;
    this.passwordDot4 = passwordDot4;
    this.resetButton = resetButton;
    this.passwordLayout = passwordLayout;
    this.forgotPinText = forgotPinText;
    this.number0Text = number0Text;
    this.number1Text = number1Text;
    this.number2Text = number2Text;
    this.number3Text = number3Text;
    this.number4Text = number4Text;
    this.number5Text = number5Text;
    this.number6Text = number6Text;
    this.number7Text = number7Text;
    this.number8Text = number8Text;
    this.number9Text = number9Text;
    this.titleText = titleText;
    this.actionBarTitleText = actionBarTitleText;
    // The aliases are assigned from arguments already stored; tvForgotPIN is the same object as
    // forgotPinText.
    this.tvForgotPIN = forgotPinText;
    this.imageSix = passwordDot4;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates the dialog layout and resolves every view by id. When parent is non-null it adds the
   * new root to parent itself, so callers must not add it again.
   */
  @NonNull
  public static EnterPrivatePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent lets the root take layout params from it, while attachToRoot false stops
    // inflate from adding it, so the explicit add below is the only one.
    View rootView = inflater.inflate(R.layout.dialog_enter_private_pass, parent, false);
    // parent is marked Nullable, so the root is attached only when a parent is given.
    if (parent != null) {
      // The add comes before any lookup. If a required view is missing, the exception is thrown
      // with the root already inside parent, and it stays there.
      parent.addView(rootView);
    }
    // Always holds the id of the lookup in progress, so after a break it names the first view that
    // was missing.
    int id;
    missingId: {
      // actionBar, ivIconLock and the lnNumber rows are presence checks only; the binding keeps
      // none of them, yet a layout without one still fails.
      id = R.id.actionBar;
      LinearLayoutCompat actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivBackspace;
      AppCompatImageView backspaceButton = ViewBindings.findChildViewById(rootView, id);
      if (backspaceButton == null) {
        break missingId;
      }

      id = R.id.ivIconLock;
      AppCompatImageView ivIconLock = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLock == null) {
        break missingId;
      }

      id = R.id.ivPassWord1;
      AppCompatImageView passwordDot1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordDot1 == null) {
        break missingId;
      }

      id = R.id.ivPassWord2;
      AppCompatImageView passwordDot2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordDot2 == null) {
        break missingId;
      }

      id = R.id.ivPassWord3;
      AppCompatImageView passwordDot3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordDot3 == null) {
        break missingId;
      }

      id = R.id.ivPassWord4;
      AppCompatImageView passwordDot4 = ViewBindings.findChildViewById(rootView, id);
      if (passwordDot4 == null) {
        break missingId;
      }

      id = R.id.ivReset;
      AppCompatImageView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // lnEdtPassword is the one container that is kept, stored as passwordLayout.
      id = R.id.lnEdtPassword;
      LinearLayoutCompat passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.lnNumber;
      LinearLayoutCompat lnNumber = ViewBindings.findChildViewById(rootView, id);
      if (lnNumber == null) {
        break missingId;
      }

      id = R.id.lnNumber123;
      LinearLayoutCompat lnNumber123 = ViewBindings.findChildViewById(rootView, id);
      if (lnNumber123 == null) {
        break missingId;
      }

      id = R.id.lnNumber456;
      LinearLayoutCompat lnNumber456 = ViewBindings.findChildViewById(rootView, id);
      if (lnNumber456 == null) {
        break missingId;
      }

      id = R.id.lnNumber789;
      LinearLayoutCompat lnNumber789 = ViewBindings.findChildViewById(rootView, id);
      if (lnNumber789 == null) {
        break missingId;
      }

      id = R.id.lnNumberOp;
      LinearLayoutCompat lnNumberOp = ViewBindings.findChildViewById(rootView, id);
      if (lnNumberOp == null) {
        break missingId;
      }

      // The lookup order is the order in which errors are reported: with both tvForgotPIN and
      // tvTitle missing, the message names tvForgotPIN because it is tried first.
      id = R.id.tvForgotPIN;
      TextView forgotPinText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPinText == null) {
        break missingId;
      }

      id = R.id.tvNumber0;
      TextView number0Text = ViewBindings.findChildViewById(rootView, id);
      if (number0Text == null) {
        break missingId;
      }

      id = R.id.tvNumber1;
      TextView number1Text = ViewBindings.findChildViewById(rootView, id);
      if (number1Text == null) {
        break missingId;
      }

      id = R.id.tvNumber2;
      TextView number2Text = ViewBindings.findChildViewById(rootView, id);
      if (number2Text == null) {
        break missingId;
      }

      id = R.id.tvNumber3;
      TextView number3Text = ViewBindings.findChildViewById(rootView, id);
      if (number3Text == null) {
        break missingId;
      }

      id = R.id.tvNumber4;
      TextView number4Text = ViewBindings.findChildViewById(rootView, id);
      if (number4Text == null) {
        break missingId;
      }

      id = R.id.tvNumber5;
      TextView number5Text = ViewBindings.findChildViewById(rootView, id);
      if (number5Text == null) {
        break missingId;
      }

      id = R.id.tvNumber6;
      TextView number6Text = ViewBindings.findChildViewById(rootView, id);
      if (number6Text == null) {
        break missingId;
      }

      id = R.id.tvNumber7;
      TextView number7Text = ViewBindings.findChildViewById(rootView, id);
      if (number7Text == null) {
        break missingId;
      }

      id = R.id.tvNumber8;
      TextView number8Text = ViewBindings.findChildViewById(rootView, id);
      if (number8Text == null) {
        break missingId;
      }

      id = R.id.tvNumber9;
      TextView number9Text = ViewBindings.findChildViewById(rootView, id);
      if (number9Text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTitleActionbar;
      TextView actionBarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every check passes, so a wrong root type gives
      // ClassCastException rather than the missing-view message. Many arguments share the TextView
      // type, so swapping two would compile and bind the wrong digit.
      return new EnterPrivatePassBinding((ConstraintLayout) rootView, backButton, backspaceButton,
          passwordDot1, passwordDot2, passwordDot3, passwordDot4, resetButton, passwordLayout,
          forgotPinText, number0Text, number1Text, number2Text, number3Text, number4Text,
          number5Text, number6Text, number7Text, number8Text, number9Text, titleText,
          actionBarTitleText);
    }
    // getResourceName returns the full package:id/entry form; for example, the message ends in
    // id/tvNumber7 when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

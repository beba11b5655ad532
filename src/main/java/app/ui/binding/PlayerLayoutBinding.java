/*
 * Binds the activity_video_player layout, a ConstraintLayout tree with top and bottom bars, a
 * loading animation, nested content and control layouts, a player container, a PIN dialog view,
 * eight image buttons, the player view, a seek bar, a status bar and four texts. inflate builds
 * the tree with no parent and passes it to bind. bind looks up the twenty-two children by ID in a
 * fixed order and stops at the first one absent. Otherwise it constructs the binding with the cast
 * root, and every field keeps pointing at the view found then.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

import com.airbnb.lottie.LottieAnimationView;
import com.dorvetor.videodownloader.widget.BaseStatusBar;
import com.dorvetor.videodownloader.widget.CustomSeekBar;
import com.dorvetor.videodownloader.widget.PlayerViewCustom;
import com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN;

public final class PlayerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat topBar;

  @NonNull
  public final LinearLayoutCompat bottomBar;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * A second ConstraintLayout inside the root and a separate object from rootLayout, since bind
   * finds it by searching only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayoutCompat controlsLayout;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Its type must extend View, because findChildViewById only returns View subtypes; it is looked
   * up inside this layout tree like every other field.
   */
  @NonNull
  public final DialogConfirmPIN pinDialog;

  @NonNull
  public final AppCompatImageView imagePlay;

  @NonNull
  public final AppCompatImageView imageNext;

  @NonNull
  public final AppCompatImageView imagePrevious;

  @NonNull
  public final AppCompatImageView imageFullscreen;

  @NonNull
  public final AppCompatImageView imageLock;

  @NonNull
  public final AppCompatImageView imageDownload;

  @NonNull
  public final AppCompatImageView imageShare;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final PlayerViewCustom playerView;

  @NonNull
  public final CustomSeekBar seekBar;

  @NonNull
  public final BaseStatusBar statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Twenty-three views arrive by position; eight AppCompatImageView and four TextView parameters
   * sit side by side, so a swap among them compiles and only shows as the wrong control reacting
   * at runtime.
   */
  public PlayerLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat topBar, @NonNull LinearLayoutCompat bottomBar,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayoutCompat controlsLayout, @NonNull FrameLayout playerContainer,
      @NonNull DialogConfirmPIN pinDialog, @NonNull AppCompatImageView imagePlay,
      @NonNull AppCompatImageView imageNext, @NonNull AppCompatImageView imagePrevious,
      @NonNull AppCompatImageView imageFullscreen, @NonNull AppCompatImageView imageLock,
      @NonNull AppCompatImageView imageDownload, @NonNull AppCompatImageView imageShare,
      @NonNull AppCompatImageView imageClose, @NonNull PlayerViewCustom playerView,
      @NonNull CustomSeekBar seekBar, @NonNull BaseStatusBar statusBar,
      @NonNull TextView titleText, @NonNull TextView durationText, @NonNull TextView positionText,
      @NonNull TextView subtitleText) {
    this.rootLayout = rootLayout;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.loadingAnimation = loadingAnimation;
    this.contentLayout = contentLayout;
    this.controlsLayout = controlsLayout;
    this.playerContainer = playerContainer;
    this.pinDialog = pinDialog;
    this.imagePlay = imagePlay;
    this.imageNext = imageNext;
    this.imagePrevious = imagePrevious;
    this.imageFullscreen = imageFullscreen;
    this.imageLock = imageLock;
    this.imageDownload = imageDownload;
    this.imageShare = imageShare;
    this.imageClose = imageClose;
    this.playerView = playerView;
    this.seekBar = seekBar;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.durationText = durationText;
    this.positionText = positionText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not turned into layout
    // params, and nothing is attached; the caller decides where the returned root goes.
    return bind(inflater.inflate(R.layout.activity_video_player, null, false));
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup, so the message after the block names the view that
    // failed.
    int id;
    // Breaking out skips every later lookup; for example, if imageLock is absent, id is left at
    // R.id.imageLock and imageDownload through subtitleText are never searched.
    missingId: {
      id = R.id.topBar;
      LinearLayoutCompat topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayoutCompat bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      // findChildViewById is generic, so a view with this ID but another class fails with
      // ClassCastException at this assignment instead of reaching the null check.
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayoutCompat controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.pinDialog;
      DialogConfirmPIN pinDialog = ViewBindings.findChildViewById(rootView, id);
      if (pinDialog == null) {
        break missingId;
      }

      id = R.id.imagePlay;
      AppCompatImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.imageNext;
      AppCompatImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.imagePrevious;
      AppCompatImageView imagePrevious = ViewBindings.findChildViewById(rootView, id);
      if (imagePrevious == null) {
        break missingId;
      }

      id = R.id.imageFullscreen;
      AppCompatImageView imageFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (imageFullscreen == null) {
        break missingId;
      }

      id = R.id.imageLock;
      AppCompatImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.imageDownload;
      AppCompatImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.imageShare;
      AppCompatImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // PlayerViewCustom, CustomSeekBar and BaseStatusBar are matched by ID alone; the layout must
      // declare these classes or their subclasses at those IDs, or the assignment cast fails.
      id = R.id.playerView;
      PlayerViewCustom playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CustomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      BaseStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The four texts are typed as plain TextView, so any TextView subclass placed at these IDs
      // in the layout is accepted.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; rootView itself is cast to
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new PlayerLayoutBinding((ConstraintLayout) rootView, topBar, bottomBar, loadingAnimation, contentLayout, controlsLayout, playerContainer, pinDialog, imagePlay, imageNext, imagePrevious, imageFullscreen, imageLock, imageDownload, imageShare, imageClose, playerView, seekBar, statusBar, titleText, durationText, positionText, subtitleText);
    }
    // getResourceName expands the failing ID to its package:id/name form, so a missing imageLock
    // yields a message ending in id/imageLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the feedback-done dialog. inflate builds the layout with no parent and hands it to bind,
 * which finds the OK and title text views and checks both before building the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView title;

  /** The button the feedback-done dialog closes with. */
  @NonNull
  public final TextView tvOk;

  /**
   * The second argument, named text, is stored as tvOk; bind passes the OK view there and the
   * title view third.
   */
  public TwoTextBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
    this.tvOk = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_feedback_done, null, false));
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    TextView tvOk = ViewBindings.findChildViewById(rootView, R.id.tvOk);
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
    // Both lookups run before the check. When both views are missing, the message reports tvOk
    // because it is tested first.
    if (tvOk == null || tvTitle == null) {
      int id = tvOk == null ? R.id.tvOk : R.id.tvTitle;
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new TwoTextBinding((LinearLayoutCompat) rootView, tvOk, tvTitle);
  }
}

package app.ads;

import android.content.DialogInterface;
import android.net.Uri;

import core.AppContainer;

/** Opens the support page when the dialog button is clicked. */
public final class SupportLinkClickListener implements DialogInterface.OnClickListener {
  public final AdView owner;

  public SupportLinkClickListener(AdView owner) {
    this.owner = owner;
  }

  /**
   * Every button and the dialog itself are ignored, so any click wired to this listener opens the
   * same support page.
   */
  @Override public final void onClick(DialogInterface dialog, int which) {
    // openUri is static; the tracker is only read from the container.
    AppContainer.instance.screenStateTracker.openUri(owner.context,
        Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
  }
}

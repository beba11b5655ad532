package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Marks the tracker's screen as on when the user unlocks the device and as off when the screen turns off. */
public final class ScreenStateReceiver extends BroadcastReceiver {
  public final ScreenStateTracker owner;

  public ScreenStateReceiver(ScreenStateTracker owner) {
    this.owner = owner;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    // Screen-on is recorded only at unlock, not when the screen lights, so a lit but locked screen
    // still counts as off.
    if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
      owner.screenOn = true;
    } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
      // Any other action leaves the flag unchanged.
      owner.screenOn = false;
    }
  }
}

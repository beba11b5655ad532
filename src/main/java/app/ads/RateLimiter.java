/*
 * Grants an event at most once per interval of elapsed realtime; one lock guards both the interval
 * and the last grant time.
 */
package app.ads;

import android.os.SystemClock;

/** Limits the frequency of events. */
public final class RateLimiter {

  public long interval;

  /**
   * Starting here lets the first tryAcquire succeed for any nonnegative interval.
   */
  public long lastAcquireTime = Long.MIN_VALUE;
  public final Object lock = new Object();

  public RateLimiter(long interval) {
    this.interval = interval;
  }

  public final void setInterval(long interval) {
    synchronized (lock) {
      this.interval = interval;
    }
  }

  public final boolean tryAcquire() {
    synchronized (lock) {
      long now = SystemClock.elapsedRealtime();
      // With interval 1000 and last grant 5000, a call at 5999 fails; 6000 succeeds.
      if ((lastAcquireTime + interval) <= now) {
        lastAcquireTime = now;
        return true;
      } else {
        return false;
      }
    }
  }
}

package com.dorvetor.videodownloader;

/** A callback that does nothing. */
public final class NoOpCleanupCallback implements MyApplication.Callback {
    @Override
    public void onComplete() {}
}

/*
 * One adapter class serves many single-method callback interfaces, each time wrapping the one
 * object passed to the constructor. Every override casts that object to the type it needs and
 * forwards to it. An instance therefore works only through the interface that matches what was
 * stored, and any other method fails with ClassCastException. Nothing is shared between calls
 * beyond the stored object, and no method needs another to run first.
 */
package app.callbacks

import android.graphics.Canvas
import android.os.RemoteException
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.CancellationSignal
import androidx.fragment.app.SpecialEffectsController
import app.ui.media.AdHolder
import com.google.android.exoplayer2.w_2
import com.google.android.gms.internal.ads.g90
import com.google.android.gms.internal.ads.t10
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import java.util.concurrent.CountDownLatch
import k5.h_2
import app.home.p_2
import m3.r_2

/**
 * callback is held as Any, and its real type decides which of the implemented interfaces may be
 * invoked on this instance.
 */
class CallbackAdapter(val callback: Any) : d6.b_2, k5.b_2,
    ActivityResultCallback<Any?>,
    CancellationSignal.OnCancelListener, e4.b_2.c_2,
    o1.a_2.a_3,
    r_2.a_2, CanvasCompat.CanvasOperation {

    override fun a(handler: d6.a_2) {
        val provider = callback as a6.b_2
        // Locking provider makes the check of b, the add to c and the forward to b one step
        // relative to other code that locks the same object.
        synchronized(provider) {
            // When b is a d6.c_2 the handler is also kept in c, and it is forwarded to b either
            // way.
            if (provider.b is d6.c_2) provider.c.add(handler)
            provider.b.a(handler)
        }
    }

    /**
     * Releases one count on the latch held in callback; the task argument is not read and the
     * result is always null.
     */
    override fun b(task: h_2): Any? {
        (callback as CountDownLatch).countDown()
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        (callback as (Any?) -> Unit)(result)
    }

    /**
     * Replaces the ad stored on the holder, mutes the new ad's video when it has media content,
     * then resets the holder's click state.
     */
    override fun c(ad: t10) {
        val holder = callback as AdHolder
        // The previous ad, if any, gets a() before it is replaced.
        holder.interAds?.a()
        holder.interAds = ad
        val mediaContent = ad.k()
        if (mediaContent != null) {
            val videoController = mediaContent.b
            val contentDelegate = mediaContent.a
            try {
                // The controller delegate is attached only when f() returns non-null; a
                // RemoteException here is logged and muting is still attempted.
                if (contentDelegate.f() != null) {
                    videoController.b(contentDelegate.f())
                }
            } catch (e: RemoteException) {
                g90.e("Exception occurred while getting video controller", e)
            }
            // Mute the ad's video
            if (videoController != null) {
                // Mute is sent while holding the lock on videoController.a, and is skipped when no
                // delegate is attached.
                synchronized(videoController.a) {
                    val controllerDelegate = videoController.b
                    if (controllerDelegate != null) {
                        try {
                            controllerDelegate.e0(true)
                        } catch (e: RemoteException) {
                            g90.e("Unable to call mute on video controller.", e)
                        }
                    }
                }
            }
        }
        // These resets run whether or not the ad had media content.
        holder.isAdShowing = false
        holder._liveListenClick.postValue(true)
        holder.lastClickFollowLink = System.currentTimeMillis()
        holder.preClickTime = 0.0
    }

    override fun execute(): Any? {
        (callback as p_2).i.a()
        return null
    }

    override fun onCancel() {
        SpecialEffectsController.Operation.a(callback as SpecialEffectsController.Operation)
    }

    override fun run(canvas: Canvas) {
        MaskableFrameLayout.a(callback as MaskableFrameLayout, canvas)
    }

    override fun invoke(listener: Any?) {
        (listener as w_2.c_2).Y(callback as com.google.android.exoplayer2.r_2)
    }

}

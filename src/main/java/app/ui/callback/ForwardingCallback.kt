package app.ui.callback

import activity.BaseActivity
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import app.download.MediaUtils

/**
 * One class serves several callback interfaces, and each entry point casts target to the type it
 * expects, so a wrong target fails with a ClassCastException.
 */
class ForwardingCallback(
  @JvmField val target: Any?,
) : m3.r_2.a_2<Any?>,
    m3.h_2<Any?>,
    ActivityResultCallback<Any?> { 
  public override fun accept(listener: Any?) {
    val error = target as Exception
    (listener as com.google.android.exoplayer2.drm.c_2.a_2).e(error)
  }

  public override fun invoke(listener: Any?) {
    val playbackInfo = target as r1.l1_2
    (listener as com.google.android.exoplayer2.w_2.c_2).n0(
     playbackInfo.j() 
    )
  }

  public override fun onActivityResult(result: Any?) {
    val activity = target as BaseActivity
    // The first entry whose value is false marks a denied permission; an empty map counts as all
    // granted.
    val hasDenied: Any? = (result as Map<*, *>).entries.firstOrNull({ !(it.value as Boolean) })

    if (hasDenied != null) {
      // A permission whose rationale can no longer be shown was denied for good.
      val isDeniedForever: Boolean = MediaUtils.storagePermissions.any {
        !ActivityCompat.shouldShowRequestPermissionRationale(
     activity,
    it, 
        ) 
      }

      // Denied with no rationale left goes to onPermissionDenied, otherwise the user can still be
      // asked again.
      if (isDeniedForever) {
         activity.permissionCallback?.onPermissionDenied() 
      } else {
         activity.permissionCallback?.onPermissionRationale() 
      }
    } else {
       activity.permissionCallback?.onPermissionGranted() 
    }
  }
}

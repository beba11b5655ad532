package app.ui.callback

import activity.BaseActivity
import android.Manifest
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import app.download.MediaUtils

/**
 * One class serves several callback interfaces, and each entry point casts target to the type it
 * expects, so a wrong target fails with a ClassCastException.
 */
class ForwardingCallback(
  @JvmField val target: Any?,
) :
    ActivityResultCallback<Any?> { 
  public override fun onActivityResult(result: Any?) {
    val activity = target as BaseActivity
    // The first entry whose value is false marks a denied permission; an empty map counts as all
    // granted. Refused notifications leave the downloads to run without them.
    val hasDenied: Any? = (result as Map<*, *>).entries.firstOrNull({ !(it.value as Boolean) && it.key != Manifest.permission.POST_NOTIFICATIONS })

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

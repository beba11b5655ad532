package permission

import android.app.Activity

/**
 * Holds the activity whose permissions are asked for.
 */
class PermissionManager(val activity: Activity)

package app.concurrent

import app.dialog.FeedbackDoneDialog
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui2.ToastDuration
import app.ui2.ToastUtils
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity

/**
 * Scales by screen density; at density 2.0, 16dp gives 32px.
 */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float): Float = context.dpToPx(dp)

fun Context.dpToPx(dp: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )
}

fun Context.getScreenWidth() = this.resources.displayMetrics.widthPixels

fun Context.getNavigationBarHeight(): Int {
    var result = 0
    // getIdentifier returns 0 when the resource is absent, so the height stays 0 unless both
    // lookups succeed.
    val id: Int = this.resources.getIdentifier("config_showNavigationBar", "bool", "android")
    if (id > 0) {
        if (this.resources.getBoolean(id)) {
            val navBarHeightId: Int =
                this.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (navBarHeightId > 0) {
                result = this.resources.getDimensionPixelSize(navBarHeightId)
            }
        }
    }
    return result
}

/**
 * Runs on the main thread whatever thread calls it; each call builds its own Handler.
 */
fun runDelayed(time: Long, function: Runnable) {
    Handler(Looper.getMainLooper()).postDelayed(
        function,
        time
    )
}

fun Context.hideKeyboard() {
    // Only an Activity has a focused view and window, so other contexts do nothing.
    val activity = this as? Activity ?: return
    val inputMethodManager =
        activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = activity.currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(activity)
    }
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.hideKeyboardFromView(view: View) {
    (this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Opens the store page through the market scheme. If no app handles it, a short toast is shown
 * instead of a crash.
 */
fun HomeActivity.openMarket(packageFullName: String) {
    val uri: Uri = Uri.parse("market://details?id=$packageFullName")
    val myAppIntent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(myAppIntent)
    } catch (e: ActivityNotFoundException) {
        ToastUtils.show(
            this,
            getString(R.string.common_unable_find_market),
            ToastDuration.SHORT
        )
    }
}

/**
 * Opens the user's mail app on a new message about this app, with a thank-you dialog behind it;
 * without a mail app, a short toast says so.
 */
fun sendFeedback(activity: Activity) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject, activity.getString(R.string.app_name)))
    try {
        activity.startActivity(intent)
        FeedbackDoneDialog(activity).show()
    } catch (e: ActivityNotFoundException) {
        ToastUtils.show(activity, R.string.no_mail_app, ToastDuration.SHORT)
    }
}

package review

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the screen that an in-app review would be shown over; held weakly so the activity is not
 * kept alive after it finishes.
 */
class AppReview private constructor() {

    var activity: WeakReference<Activity>? = null
        /**
         * Only attach can change it; before the first attach it is null.
         */
        private set

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    companion object {
        /**
         * One instance for the whole process.
         */
        val instance = AppReview()
    }
}

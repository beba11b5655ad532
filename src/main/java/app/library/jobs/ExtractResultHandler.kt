/*
 * Turns a returned Intent into website navigation by posting its link on the default EventBus.
 */
package app.library.jobs

import android.content.Intent
import app.event.EventGoToWebsite
import org.greenrobot.eventbus.EventBus

/**
 * Posts the returned link as a go-to-website event.
 */
object ExtractResultHandler : (Int, Intent?) -> Unit {
    /**
     * The Int is ignored, and if there is no Intent or no link, nothing is posted.
     */
    override fun invoke(p1: Int, data: Intent?) {
        data?.getStringExtra("extra_result_link")?.let { url ->
            EventBus.getDefault().post(EventGoToWebsite(url, null))
        }
    }
}

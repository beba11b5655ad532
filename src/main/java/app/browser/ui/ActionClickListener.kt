/*
 * Click listener for secondary actions on several screens: the integer kind picks which type the
 * target is cast to and what runs. Kinds 0 to 3 each act and return; any other kind treats the
 * target as a ConfirmDialog and cancels it.
 */
package app.browser.ui

import android.view.View
import app.browser.FragmentTabWebView
import app.media2.MediaPopup
import app.searchengine.SettingFragment
import app.dialog.ConfirmDialog

class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { val o = target as LongPressDialog; o.listener?.onOpenNewTabInBackground(o.link); o.dismiss(); return }
            1 -> { val o = target as FragmentTabWebView
                o.isHomeShown = true
                // The reload is skipped when the homepage is already loaded, so only the home flag
                // is set.
                if (o.mWebView.url != "file:///android_asset/homepage.html") {
                    o.mWebView.stopLoading()
                    o.mWebView.loadUrl("file:///android_asset/homepage.html")
                }; return }
            2 -> { val o = target as SettingFragment; o.activity?.finish(); return }
            3 -> { val o = target as MediaPopup; o.listener?.onAddToPrivate(); o.dismiss(); return }
        }
        val o = target as ConfirmDialog; o.dismiss(); o.onCancel?.invoke()
    }
}

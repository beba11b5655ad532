/*
 * Dispatches clicks by optInt, and each value expects a different owner type. Value 0 opens the
 * tab's more-settings popup, 1 applies the chosen search engine, and 2 opens the messaging app or
 * its store page. Any other value dismisses a file dialog. If the owner does not match the value,
 * the cast fails with ClassCastException.
 */
package app.browser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.dorvetor.videodownloader.R
import app.zalletia.MultiFileDialog
import app.searchengine.SearchEngineDialog
import app.searchengine.SearchEngineItem
import app.prefs.AppSettings
import app.ui2.ToastDuration
import app.ui2.ToastUtils
import app.whatsapp.WhatsappFragment

class ClickActionListener(private val owner: Any, private val optInt: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (optInt) {
            0 -> {
                val owner_ = owner as FragmentTabWebView
                owner_.mPopupMoreSettingWebView.run {
                    val currentUrl = owner_.mWebView.url.orEmpty()

                    // The negative y offset equal to the anchor's height lifts the popup so it
                    // starts level with the anchor's top rather than below it.
                    popupWindow.showAsDropDown(v, 0, -v.height)
                    listener = BrowserMenuListener(owner_)
                }
            }

            1 -> {
                val owner_ = owner as SearchEngineDialog
                // The dialog is dismissed before the selection is read. If no item is selected,
                // nothing is reported or saved.
                owner_.dismiss()
                val selectedItem = owner_.adapter.items.firstOrNull {
                    val item = it as SearchEngineItem?
                    item?.isSelected == true
                } as SearchEngineItem?
                if (selectedItem != null) {
                    // The callback runs before the engine type is persisted to settings.
                    owner_.onEngineSelected?.invoke(selectedItem)
                    AppSettings.instance.saveSearchEngine(selectedItem.type)
                }
            }

            2 -> {
                val owner_ = owner as WhatsappFragment
                val context = owner_.context
                // If the fragment has no context, the click is ignored.
                context ?: return
                val whatsAppPackageName = "com.whatsapp"
                val launchIntent = context
                    .packageManager
                    .getLaunchIntentForPackage(whatsAppPackageName)
                // A null launch intent means the package is not installed, so the store's details
                // page for it is opened instead.
                if (launchIntent != null) {
                    ContextCompat.startActivity(context, launchIntent, null)//null because you can pass a bundle here.
                } else {
                    val uri = Uri.parse("market://details?id=$whatsAppPackageName")
                    val marketIntent = Intent(Intent.ACTION_VIEW, uri)

                    try {
                        context.startActivity(marketIntent)
                    } catch (e: ActivityNotFoundException) {
                        val toastContent = context.getString(
                            R.string.common_unable_find_market
                        )
                        ToastUtils.show(context, toastContent, ToastDuration.SHORT)
                    }
                }
            }

            else -> {
                val owner_ = owner as MultiFileDialog
                owner_.dismiss()
            }
        }
    }
}

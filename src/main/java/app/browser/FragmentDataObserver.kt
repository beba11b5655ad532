/*
 * Routes LiveData updates to one of three owners chosen by optInt. Value 0 replaces the tab's
 * history list and 1 fills the messaging media list. Any other value fills the download dialog's
 * list and shows the first item's size. Both the owner and the payload are cast unchecked, so each
 * value must be paired with the matching owner type.
 */
package app.browser

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.browser.ui.SearchResult
import app.concurrent.formatFileSize
import app.download.dialog.DownloadOneVideoDialog
import app.media.MediaInfo
import app.whatsapp.WhatsappFragment
import resource.Resource

class FragmentDataObserver(private val owner: Fragment, private val optInt: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (optInt) {
            0 -> {
                val local = owner as FragmentTabWebView
                val data = t as List<SearchResult>
                local.historyAdapter.setData(data)
            }

            1 -> {
                val owner_ = owner as WhatsappFragment
                val result = t as Resource<List<MediaInfo>>
                // A Resource with null data leaves the current list untouched.
                if (result.data != null) {
                    owner_.adapter.submitList(result.data)
                }
            }

            else -> {
                val owner_ = owner as DownloadOneVideoDialog
                val result = t as Resource<List<MediaInfo>>
                if (result.data != null) {
                    owner_.adapter.setData(result.data)

                    // An empty list gives a null item, so subText is null and the size label is
                    // cleared.
                    val item = result.data.firstOrNull()

                    val subText = item?.run {
                        fileSize.formatFileSize()
                    }

                    owner_.mViewBinding.tvFileSize.text = subText
                }
            }
        }
    }
}

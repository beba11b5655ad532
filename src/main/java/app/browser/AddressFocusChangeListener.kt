/*
 * Keeps the address field in step with focus. On a web page it empties on focus and shows the page
 * URL when focus leaves. On the home view it hides when focus leaves.
 */
package app.browser

import android.view.View
import androidx.core.view.isInvisible

class AddressFocusChangeListener(private val owner: FragmentTabWebView) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, isFocused: Boolean) {
        if (!owner.isHomeShown) {
            if (isFocused) {
                owner.mViewBinding.edtAddress.setText("")
            } else {
                FragmentTabWebView.setAddressText(owner.mViewBinding.edtAddress, owner.mWebView.url)
            }
        } else {
            if (!isFocused) {
                owner.mViewBinding.edtAddress.isInvisible = true
            }
        }

        // Runs in both branches, so the search frame and search mode always follow the focus
        // state.
        owner.setSearchFrameVisible(isFocused)
        owner.toggleSearchMode(isFocused)
    }
}

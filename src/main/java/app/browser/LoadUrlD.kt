/*
 * Function object sending each received link to the tab's loadUrl.
 */
package app.browser

class LoadUrlD(private val tab: FragmentTabWebView) : (String) -> Unit {
    override fun invoke(link: String) {
        tab.loadUrl(link)
    }
}

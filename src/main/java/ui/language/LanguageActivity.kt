package ui.language

import activity.BaseFragmentActivity
import androidx.fragment.app.Fragment

/**
 * Hosts the language screen: on first run before the home screen, later from the settings.
 */
class LanguageActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment = LanguageFragment()
}

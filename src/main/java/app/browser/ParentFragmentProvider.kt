/*
 * Supplies a Koin ViewModelOwner that uses the same fragment as both the store owner and the
 * saved-state registry owner.
 */
package app.browser

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ParentFragmentProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return ViewModelOwner.from(fragment, fragment)
    }
}

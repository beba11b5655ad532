/*
 * Ignores its flag and calls openBelriTo on the fragment.
 */
package app.library.jobs

class OpenBelriToAction(private val fragment: LibraryFragment): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.openBelriTo()
    }
}

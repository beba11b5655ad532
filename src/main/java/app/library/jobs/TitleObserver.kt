/*
 * Refreshes the list screen's count text with the fragment's title whenever the observed media
 * type changes. The emitted value itself is not used.
 */
package app.library.jobs

import androidx.lifecycle.Observer
import app.media2.MediaType2
import app.ui.binding.ListScreenBinding

class TitleObserver(private val fragment: LibraryFragment) : Observer<MediaType2> {
    override fun onChanged(it: MediaType2) {
        // Throws unless the fragment's binding is set and is a ListScreenBinding.
        val listScreenBinding = fragment.binding!! as ListScreenBinding
        listScreenBinding.countText.text = fragment.getTitle()
    }
}

typealias PrivateResultObserver = TitleObserver

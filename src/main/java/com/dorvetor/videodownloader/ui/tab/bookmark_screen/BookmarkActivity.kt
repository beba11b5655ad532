/*
 * Hosts the bookmark screen by returning a new BookmarkFragment for the base fragment activity to
 * show.
 */
package com.dorvetor.videodownloader.ui.tab.bookmark_screen

import androidx.fragment.app.Fragment
import activity.BaseFragmentActivity
import app.bookmark.BookmarkFragment

class BookmarkActivity : BaseFragmentActivity() {
    override fun createFragment(): Fragment {
        return BookmarkFragment()
    }

    companion object
}

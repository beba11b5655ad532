/*
 * Hosts a single ImageDetailFragment, built lazily with an empty arguments bundle, so repeated
 * createFragment calls return the same instance.
 */
package com.dorvetor.videodownloader.ui.detailmedia.image

import android.os.Bundle
import androidx.fragment.app.Fragment
import activity.BaseFragmentActivity

class ImageDetailActivity : BaseFragmentActivity() {
    companion object {
    }

    private val fragmentLazy by lazy {
        ImageDetailFragment().apply {
            arguments = Bundle()
        }
    }

    override fun createFragment(): Fragment = fragmentLazy
}

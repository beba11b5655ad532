package com.dorvetor.videodownloader.ui.wraplibrary.belrito

import activity.BaseFragmentActivity
import androidx.fragment.app.Fragment
import app.belrito.pin.BelriToFragment

/**
 * Hosts the private folder. The fragment reads extra_set_pin from this activity's intent: true
 * when the caller only needs a PIN set, in which case the activity returns it and closes.
 */
class PrivateActivity : BaseFragmentActivity() {

    /**
     * Lazy, so createFragment returns the same instance however often it is called.
     */
    private val fragment by lazy { BelriToFragment() }

    override fun createFragment(): Fragment = fragment
}

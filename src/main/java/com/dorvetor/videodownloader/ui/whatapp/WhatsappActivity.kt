/*
 * Hosts one lazily created WhatsappFragment and returns that same instance whenever the base
 * activity asks for its fragment.
 */
package com.dorvetor.videodownloader.ui.whatapp

import androidx.fragment.app.Fragment
import activity.BaseFragmentActivity
import app.whatsapp.WhatsappFragment

class WhatsappActivity : BaseFragmentActivity() {

    private val fragment by lazy { WhatsappFragment() }

    override fun createFragment(): Fragment = fragment

    companion object
}

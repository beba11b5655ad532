package com.dorvetor.videodownloader.ui.tab.setting_screen

import androidx.fragment.app.Fragment
import activity.BaseFragmentActivity
import app.searchengine.SettingFragment

/**
 * Hosts the settings screen, opened from the browser menu.
 */
class SettingActivity : BaseFragmentActivity() {
    /**
     * A new SettingFragment is made each time the base activity asks for one.
     */
    override fun createFragment(): Fragment {
        return SettingFragment()
    }
}

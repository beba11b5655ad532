package com.dorvetor.videodownloader.ui.splash

import activity.BaseActivity
import ads.AdManager
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity
import splash.SplashLaunchAction
import ui.language.LanguageActivity

/**
 * The launcher: runs the remote config, consent and splash ad steps of SplashLaunchAction, then
 * moves on to the first-run language screen or the home screen.
 */
class SplashActivity : BaseActivity() {

    val adManager: AdManager = AdManager.getInstance()

    override fun getLayoutResId(): Int = R.layout.activity_splash

    override fun init() {
        // Created for its side effect: it seeds the tab history with the home page.
        ViewModelProvider(this)[SplashViewModel::class.java]
        SplashLaunchAction(this).invoke()
    }

    /**
     * The language screen comes first until a language has been confirmed once.
     */
    fun navigateNext() {
        // Nothing is started once the splash is finishing.
        if (isFinishing) return
        // Defaults to true, so a fresh install with no stored key goes to the language screen.
        val isFirstLanguage = PreferenceStore.getInstance().get(true, Boolean::class.java, "KEY_FIRST_LANGUAGE")
        val next = if (isFirstLanguage) LanguageActivity::class.java else HomeActivity::class.java
        startActivity(Intent(this, next))
        // The splash leaves the back stack, so Back does not return to it.
        finish()
    }
}

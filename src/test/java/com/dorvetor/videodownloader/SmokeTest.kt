package com.dorvetor.videodownloader

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appName() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Video Downloader", app.getString(R.string.app_name))
        val ctx = androidx.appcompat.view.ContextThemeWrapper(app, R.style.AppTheme)
        com.google.android.material.button.MaterialButton(ctx)
    }
}

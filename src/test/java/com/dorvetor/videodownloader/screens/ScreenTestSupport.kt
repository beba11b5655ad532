package com.dorvetor.videodownloader.screens

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferenceStore
import app.searchengine.SearchEngineItem
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The screens load on Dispatchers.IO and post back to the main looper: idle it until the condition
 * holds.
 */
fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** The row view at [position], laid out so it can be clicked. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The window added last to the activity's window manager, e.g. a popup that is showing. */
fun Activity.latestWindow(): View = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.last()

/**
 * The database, the preference store and Koin outlive each test's application in this JVM: each
 * test starts from empty tables and the settings' defaults, and stops Koin for the next one.
 */
class ScreenState : ExternalResource() {
    override fun before() {
        runBlocking(Dispatchers.IO) { AppDatabase.instance.clearAllTables() }
        defaults()
    }

    override fun after() {
        defaults()
        stopKoin()
    }

    private fun defaults() = PreferenceStore.getInstance().apply {
        put(true, "key_ad_block")
        put(false, "key_first_tutorial")
        put(SearchEngineItem.SearchEngineType.GOOGLE, "key_search_engine")
        put("", "settings.lang.code.key")
    }
}

package com.dorvetor.videodownloader

import androidx.core.content.FileProvider
import app.adblock.AdBlockList
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import org.greenrobot.eventbus.EventBus
import org.koin.core.context.GlobalContext

/**
 * Robolectric runs every test on this subclass of the manifest's MyApplication (it looks for
 * "Test" + the application's name). One JVM runs all tests, so the process-wide singletons the
 * app keeps (Koin, the database, the preference store, the ad-block list, the event bus,
 * FileProvider's roots) are dropped here, and each test starts the app as a fresh process would.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        // Koin refuses to start while a context is still running, so it must be stopped before
        // super.onCreate starts it again.
        GlobalContext.stop()
        // The old database is closed before its field is cleared, so its connections are not left
        // open into the next test.
        reset(AppDatabase::class.java, "INSTANCE") { (it as? AppDatabase)?.close() }
        reset(PreferenceStore::class.java, "instance")
        reset(EventBus::class.java, "defaultInstance")
        AdBlockList.instance = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.onCreate()
    }

    /**
     * The field must be static; release sees the old value before it is set to null.
     */
    private fun reset(owner: Class<*>, name: String, release: (Any?) -> Unit = {}) {
        val field = owner.getDeclaredField(name).apply { isAccessible = true }
        release(field.get(null))
        field.set(null, null)
    }
}

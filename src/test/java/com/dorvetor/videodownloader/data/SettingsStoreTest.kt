/*
 * Writes values through PreferenceStore under the raw keys the settings, language and PIN screens
 * use, then reads each back through AppSettings' typed getters. A renamed key or changed type on
 * either side therefore fails here. Koin is stopped afterwards, so the next test's application can
 * start it again.
 */
package com.dorvetor.videodownloader.data

import app.prefs.AppSettings
import app.prefs.ItemQuery
import app.prefs.PinState
import app.prefs.PinStep
import app.prefs.PreferenceStore
import app.searchengine.SearchEngineItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun valuesStoredUnderTheSettingKeysAreReadBack() {
        // The search engine is saved through AppSettings' own saver. The rest are put under raw
        // keys, including whole objects for the PIN and the sort order.
        val store = PreferenceStore.getInstance()
        // What the settings, language and PIN screens write, under the keys they use.
        AppSettings.instance.saveSearchEngine(SearchEngineItem.SearchEngineType.BING)
        store.put(true, "key_desktop_site")
        store.put("vi", "settings.lang.code.key")
        store.put(PinStep.STEP_ENTER_PIN, "key_private_password_step")
        store.put(PinState(listOf(1, 2, 3, 4)), "key_private_password")
        store.put(ItemQuery(ItemQuery.SortKey.NAME, ItemQuery.SortDirection.DES), "key_sort_config")

        assertEquals(SearchEngineItem.SearchEngineType.BING, AppSettings.currentSearchEngine())
        assertEquals(true, AppSettings.isDesktopSite())
        assertEquals("vi", AppSettings.savedLanguage())
        assertEquals(PinStep.STEP_ENTER_PIN, AppSettings.getPinStep())
        // The PIN is stored as an object and must come back with its digit list intact and in
        // order.
        assertEquals(listOf(1, 2, 3, 4), AppSettings.getSavedPin().digits)
        assertEquals(ItemQuery.SortKey.NAME, AppSettings.getItemQuery().key)
        assertEquals(ItemQuery.SortDirection.DES, AppSettings.getItemQuery().direction)
    }
}

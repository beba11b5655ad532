/*
 * Reads app settings through the PreferenceStore singleton and supplies a default when a value is
 * missing. Keys and readers live in the companion object Statics; only saveSearchEngine is an
 * instance method, reached through AppSettings.instance. Each reader fetches the store on every
 * call, so MyApplication.instance must already be set. Several functions at the end are aliases
 * that repeat the same reads.
 */
package app.prefs

import app.browser.ui.BrowserUtils
import app.searchengine.SearchEngineItem
import com.dorvetor.videodownloader.MyApplication
import java.util.UUID

class AppSettings {

  companion object Statics {
    private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
    private const val KEY_EMAIL = "KEY_EMAIL"
    private const val KEY_DESKTOP_SITE = "key_desktop_site"
    private const val KEY_SORT_CONFIG = "key_sort_config"
    private const val KEY_COUNT_ITEM_COMPLETED = "key_count_item_completed"
    private const val KEY_LANG_CODE = "settings.lang.code.key"
    private const val KEY_SEARCH_ENGINE = "key_search_engine"
    private const val KEY_PRIVATE_PASSWORD_STEP = "key_private_password_step"
    private const val KEY_PRIVATE_PASSWORD = "key_private_password"

    val instance = AppSettings()

    /**
     * The first read that finds no ID, or an empty one, creates a random UUID and saves it, so
     * later reads return the same value.
     */
    val deviceId: String get() {
      val pref = PreferenceStore.getInstance()
      var id = pref.getValueOrDefault("", String::class.java, KEY_DEVICE_ID) as String? ?: ""
      if (id.isEmpty()) {
        MyApplication.appContext
        val defaultUserAgent = BrowserUtils.defaultUserAgent
        id = UUID.randomUUID().toString()
        pref.putValue(id, KEY_DEVICE_ID)
      }
      return id
    }

    fun getEmail(): String {
        val pref = PreferenceStore.getInstance()
        return pref.getValueOrDefault("", String::class.java, KEY_EMAIL) as String? ?: ""
      }

    fun isDesktopSite(): Boolean {
        val pref = PreferenceStore.getInstance()
        return pref.getValueOrDefault(false, java.lang.Boolean.TYPE, KEY_DESKTOP_SITE) as Boolean
      }

    /**
     * When nothing is stored, the default TIME/ASC query is written back, so later reads find the
     * stored value.
     */
    fun getSortConfig(): ItemQuery {
        val pref = PreferenceStore.getInstance()
        var config = pref.getValue(ItemQuery::class.java, KEY_SORT_CONFIG) as ItemQuery?
        return config ?: run {
          config = ItemQuery(ItemQuery.SortKey.TIME, ItemQuery.SortDirection.ASC)
          pref.putValue(config, KEY_SORT_CONFIG)
          config
        }
      }

    val completedItemCount: Int
      get() {
        val pref = PreferenceStore.getInstance()
        // Integer.TYPE sends the read to getInt with a default of 0; a boxed Int class would go to
        // the JSON branch instead.
        return pref.getValueOrDefault(0, Integer.TYPE, KEY_COUNT_ITEM_COMPLETED) as Int
      }

    fun getLanguageCode(): String {
        val pref = PreferenceStore.getInstance()
        return pref.getValueOrDefault("", String::class.java, KEY_LANG_CODE) as String? ?: ""
      }

    /**
     * saveSearchEngine stores the enum as a JSON string, which is parsed back here; GOOGLE is used
     * when nothing is stored.
     */
    fun currentSearchEngine(): SearchEngineItem.SearchEngineType {
        val pref = PreferenceStore.getInstance()
        val type = pref.getValue(
            SearchEngineItem.SearchEngineType::class.java,
            KEY_SEARCH_ENGINE
        ) as SearchEngineItem.SearchEngineType?
        return type ?: SearchEngineItem.SearchEngineType.GOOGLE
      }

    /**
     * STEP_SET_NEW_PIN is used when no step has been saved.
     */
    fun getPinStep(): PinStep {
        val pref = PreferenceStore.getInstance()
        val step = pref.getValue(PinStep::class.java, KEY_PRIVATE_PASSWORD_STEP) as PinStep?
        return step ?: PinStep.STEP_SET_NEW_PIN
      }

    /**
     * A newly built default PinState is returned when nothing is stored.
     */
    fun getSavedPin(): PinState {
        val pref = PreferenceStore.getInstance()
        val state = pref.getValue(PinState::class.java, KEY_PRIVATE_PASSWORD) as PinState?
        return state ?: PinState()
      }

    fun savedLanguage() = getLanguageCode()

    fun provideLanguageCode() = getLanguageCode()

    fun getDesktopSite() = isDesktopSite()

    /**
     * Like every alias of getSortConfig, this may write the default query on its first read.
     */
    fun getItemQuery() = getSortConfig()

    fun buildItemQuery() = getSortConfig()

    fun currentItemQuery() = getSortConfig()

    fun currentPinStep() = getPinStep()
  }

  /**
   * The enum is not one of putValue's native types, so it is saved as JSON.
   */
  fun saveSearchEngine(type: SearchEngineItem.SearchEngineType) {
    PreferenceStore.getInstance().putValue(type, KEY_SEARCH_ENGINE)
  }
}

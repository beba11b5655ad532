package app.searchengine

import android.view.View
import app.prefs.AppSettings

/**
 * Opens the search engine dialog with the saved engine checked; the choice updates the settings row.
 */
class SearchEngineClickListener(private val fragment: SettingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = SearchEngineDialog(fragment.requireContext())
        val current = AppSettings.currentSearchEngine()
        // There is one row per engine, in declaration order, and only the saved engine starts
        // selected.
        dialog.adapter.setData(SearchEngineItem.SearchEngineType.values().map { SearchEngineItem(it, it == current) })
        // The observer is set before show, so no choice can be made without it.
        dialog.onEngineSelected = SettingFragment.SearchEngineObserver(fragment)
        dialog.show()
    }
}

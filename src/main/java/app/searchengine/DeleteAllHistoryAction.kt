/*
 * A suspending action that deletes every history row through the view model's repository database.
 */
package app.searchengine

import com.dorvetor.videodownloader.ui.tab.setting_screen.SettingViewModel

class DeleteAllHistoryAction(private val model: SettingViewModel) {
    suspend fun run(){
        model.repository.db.getDao().deleteAllHistory()
    }
}

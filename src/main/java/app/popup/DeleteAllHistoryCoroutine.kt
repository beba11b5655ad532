/*
 * Deletes every history row through the DAO, clears the loading flag, then reloads the list in the
 * background.
 */
package app.popup

import app.concurrent.launchIO
import com.dorvetor.videodownloader.ui.webhistory.WebHistoryViewModel

suspend fun deleteAllHistory(model: WebHistoryViewModel) {
    model.repository.appDatabase.getDao().deleteAllHistory()
    model.isLoading = false
    launchIO {
        reloadHistory(model)
    }
}

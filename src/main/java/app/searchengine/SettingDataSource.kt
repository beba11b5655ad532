/*
 * A history loader that also keeps the AppDatabase it was built with and exposes it as db.
 */
package app.searchengine

import app.history.BaseHistoryLoader
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase

class SettingDataSource(mAppDatabase: AppDatabase) : BaseHistoryLoader() {
    val db: AppDatabase = mAppDatabase
}

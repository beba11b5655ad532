/*
 * Koin definitions for the web history screen, where WebHistoryViewModel receives a
 * HistoryRepository built from AppDatabase.
 */
package app.webhistory.di

import app.popup.HistoryRepository
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.webhistory.WebHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val webHistoryModule = module {
    // Declared as factory, so each resolution builds a new repository instead of sharing one.
    factory { HistoryRepository(get<AppDatabase>()) }

    viewModel { WebHistoryViewModel(get<HistoryRepository>()) }
}

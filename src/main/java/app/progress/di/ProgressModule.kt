/*
 * Wires the progress screen into Koin: the view model gets its repository, and the repository gets
 * AppDatabase.
 */
package app.progress.di

import app.progress.MediaRepository
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.progress.ProgressViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val progressModule = module {
    // Declared as single, so one repository instance is shared within the Koin container.
    single { MediaRepository(get<AppDatabase>()) }

    viewModel { ProgressViewModel(get<MediaRepository>()) }
}

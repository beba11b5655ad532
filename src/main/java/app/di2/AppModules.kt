/*
 * Koin module registering one shared MediaRepository and a LibraryViewModel, each built from
 * dependencies Koin resolves through get().
 */
package app.di2

import app.library.jobs.MediaRepository
import com.dorvetor.videodownloader.ui.wraplibrary.library.LibraryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules {
    val appModule = module {
        single { MediaRepository(get()) }
        viewModel { LibraryViewModel(get()) }
    }
}

/*
 * Registers with Koin one shared BookmarkRepository built on the AppDatabase, and a
 * BookmarkViewModel that receives that repository.
 */
package app.di

import app.bookmark.BookmarkRepository
import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase
import com.dorvetor.videodownloader.ui.tab.bookmark_screen.BookmarkViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single { BookmarkRepository(get<AppDatabase>()) }
    viewModel { BookmarkViewModel(get<BookmarkRepository>()) }
}

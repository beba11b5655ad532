/*
 * Koin module that gives a new TabRepository per request and HomeWrapViewModel as a view model,
 * each built by its factory object.
 */
package app.di5

import app.home2.TabRepository
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    factory<TabRepository>(definition = RepositoryFactory)
    viewModel<HomeWrapViewModel>(definition = HomeViewModelFactory)
}

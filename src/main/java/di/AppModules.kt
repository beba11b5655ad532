/*
 * Koin module that registers one shared SettingDataSource and a SettingViewModel, each built with
 * a dependency resolved through get().
 */
package di

import app.searchengine.SettingDataSource
import com.dorvetor.videodownloader.ui.tab.setting_screen.SettingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single { SettingDataSource(get()) }
    viewModel { SettingViewModel(get()) }
}

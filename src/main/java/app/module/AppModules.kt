/*
 * Builds the Koin module that registers the home and private-chooser view models and the media
 * repository, each through a definition object that resolves its own dependencies from the scope.
 */
package app.module

import app.privatefiles.MediaRepository
import com.dorvetor.videodownloader.ui.home.HomeViewModel
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    object ViewModelModuleDefinition : Function1<Module, Unit> {

        override fun invoke(module: Module) {
            // The two view model definitions are registered as view models; the repository
            // definition is a plain factory.
            module.viewModel<HomeViewModel>(definition = HomeViewModelDefinition)

            module.viewModel<ChoosePrivateViewModel>(definition = ChoosePrivateViewModelDefinition)

            // Each lookup of MediaRepository builds a new instance around the AppDatabase resolved
            // from the scope.
            module.factory<MediaRepository>(definition = DatabaseServiceDefinition)
        }
    }

    val appModule: Module = module(moduleDeclaration = ViewModelModuleDefinition)
}

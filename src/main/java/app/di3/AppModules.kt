package app.di3

import app.browser.TabRepository
import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {

    val appModule = module(moduleDeclaration = AppModuleDefinition)
}

object AppModuleDefinition : (Module) -> Unit {
    override fun invoke(p1: Module) {
        // Both definitions use the factory kind and are not created at start, so each lookup
        // builds a fresh instance.
        // The definition sits in the root scope, with no qualifier and no secondary types.
        p1.factory<TabRepository>(definition = DatabaseRepositoryFactory)

        // The view model's factory resolves the repository defined above from the same root scope.
        // Of the two definitions, only this one is a view model.
        p1.viewModel<FragmentTabViewModel>(definition = FragmentTabViewModelFactory)
    }
}

/*
 * Builds a FragmentTabViewModel by resolving its TabRepository from the same scope, and
 * DatabaseRepositoryFactory in turn fills that repository from the database.
 */
package app.di3

import app.browser.TabRepository
import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FragmentTabViewModelFactory : (Scope, DefinitionParameters) -> FragmentTabViewModel {
    override fun invoke(p1: Scope, p2: DefinitionParameters): FragmentTabViewModel {
        return FragmentTabViewModel(p1.get(TabRepository::class, null, null))
    }
}

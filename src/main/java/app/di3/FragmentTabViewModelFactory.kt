package app.di3

import app.browser.TabRepository
import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import parameter.ParametersHolder
import scope.Scope

object FragmentTabViewModelFactory : (Scope, ParametersHolder) -> FragmentTabViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): FragmentTabViewModel {
        // The repository must be resolvable from the scope, or this lookup fails before the view
        // model is built.
        return FragmentTabViewModel(p1.get(null, TabRepository::class, null) as TabRepository)
    }
}

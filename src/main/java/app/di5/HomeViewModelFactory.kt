package app.di5

import app.home2.TabRepository
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelFactory : (Scope, ParametersHolder) -> HomeWrapViewModel {
    /**
     * Parameters are not read; the repository is resolved from the same scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeWrapViewModel {
        return HomeWrapViewModel(scope.get<TabRepository>())
    }
}

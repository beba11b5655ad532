/*
 * Koin definition that builds HomeWrapViewModel from a TabRepository resolved in the requesting
 * scope, ignoring the definition parameters.
 */
package app.di5

import app.home2.TabRepository
import com.dorvetor.videodownloader.ui.tab.home_screen.HomeWrapViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeViewModelFactory : (Scope, DefinitionParameters) -> HomeWrapViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeWrapViewModel {
        return HomeWrapViewModel(scope.get<TabRepository>())
    }
}

/*
 * Koin definition that builds HomeViewModel with no dependencies, ignoring both the scope and any
 * definition parameters.
 */
package app.module

import com.dorvetor.videodownloader.ui.home.HomeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HomeViewModelDefinition : Function2<Scope, DefinitionParameters, HomeViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): HomeViewModel {
        return HomeViewModel()
    }
}

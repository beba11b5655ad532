/*
 * Supplies ViewModels from a Koin scope. create ignores modelClass, resolves parameters.clazz with
 * its qualifier and parameters, and casts the result to the requested type.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.scope.Scope

class ScopedViewModelFactory<T : ViewModel>(
    val scope: Scope,
    val parameters: ViewModelParameter<T>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        scope.get(
            parameters.clazz,
            parameters.qualifier,
            parameters.parameters
        ) as T
}

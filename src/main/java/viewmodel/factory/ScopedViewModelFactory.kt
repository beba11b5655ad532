package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import di.scope.Scope
import viewmodel.ViewModelParameters

class ScopedViewModelFactory<T : ViewModel>(
    val scope: Scope,
    val parameters: ViewModelParameters<T>
) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is ignored; the instance comes from the scope using the stored
     * class and qualifier, and the cast is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        scope.resolve(
            parameters.parametersDefinition,
            parameters.viewModelClass,
            parameters.qualifier
        ) as T
}

package viewmodel.factory

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import di.parameter.ParameterValues
import di.scope.Scope
import viewmodel.ViewModelParameters
import viewmodel.state.SavedStateParameters

/**
 * Construction fails at once with an IllegalStateException when parameters has no
 * stateRegistryOwner.
 */
class ScopedSavedStateViewModelFactory<T : ViewModel>(
    val scope: Scope,
    val parameters: ViewModelParameters<T>
) : AbstractSavedStateViewModelFactory(
    checkNotNull(parameters.stateRegistryOwner) { "Can't create SavedStateViewModelFactory without a proper stateRegistryOwner" },
    parameters.defaultArgs
) {

    // With no parametersDefinition, an empty ParameterValues is used, so only the handle is passed
    // to the definition.
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = scope.resolve({
        // Passes the saved state handle along with the definition's parameter values
        SavedStateParameters(handle, (parameters.parametersDefinition?.invoke() ?: ParameterValues()).values)
    }, parameters.viewModelClass, parameters.qualifier) as T
}

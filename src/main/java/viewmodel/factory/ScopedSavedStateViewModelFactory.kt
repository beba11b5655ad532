package viewmodel.factory

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.parameter.StateDefinitionParameter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Construction fails at once with an IllegalStateException when parameters has no
 * registryOwner.
 */
class ScopedSavedStateViewModelFactory<T : ViewModel>(
    val scope: Scope,
    val parameters: ViewModelParameter<T>
) : AbstractSavedStateViewModelFactory(
    checkNotNull(parameters.registryOwner) { "Can't create SavedStateViewModelFactory without a proper stateRegistryOwner" },
    parameters.initialState
) {

    // With no parameters definition, an empty DefinitionParameters is used, so only the handle is
    // passed to the definition.
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = scope.get(parameters.clazz, parameters.qualifier) {
        // Passes the saved state handle along with the definition's parameter values
        StateDefinitionParameter(handle, (parameters.parameters?.invoke() ?: DefinitionParameters()).values)
    } as T
}

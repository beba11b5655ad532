/*
 * Koin definition that builds ChoosePrivateViewModel, pulling its MediaRepository from the scope
 * with no qualifier or parameters; resolution fails if no repository is registered.
 */
package app.module

import app.privatefiles.MediaRepository
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChoosePrivateViewModelDefinition :
    Function2<Scope, DefinitionParameters, ChoosePrivateViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChoosePrivateViewModel {
        return ChoosePrivateViewModel(repository = scope.get<MediaRepository>(MediaRepository::class, null, null))
    }
}

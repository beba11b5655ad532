package app.module

import app.privatefiles.MediaRepository
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel

object ChoosePrivateViewModelDefinition :
    Function2<od.b_2, ld.a_2, ChoosePrivateViewModel> {
    override fun invoke(scope: od.b_2, params: ld.a_2): ChoosePrivateViewModel {
        // The repository is resolved from the scope on each call, so it must be registered in the
        // same module.
        return ChoosePrivateViewModel(repository = scope.a<MediaRepository>(null, MediaRepository::class, null))
    }
}

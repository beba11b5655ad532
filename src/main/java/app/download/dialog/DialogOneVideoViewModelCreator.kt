/*
 * Koin definition that ignores the scope and any parameters and builds a new
 * DialogOneVideoViewModel on each call; DialogModuleDefinition passes it to viewModel.
 */
package app.download.dialog

import com.dorvetor.videodownloader.widget.dialogdownload.dialog1video.DialogOneVideoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DialogOneVideoViewModelCreator : Function2<Scope, DefinitionParameters, DialogOneVideoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DialogOneVideoViewModel {
        return DialogOneVideoViewModel()
    }
}

/*
 * Registers DialogOneVideoViewModel with Koin as a view model, built by
 * DialogOneVideoViewModelCreator.
 */
package app.download.dialog

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object DialogModuleDefinition : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.viewModel(definition = DialogOneVideoViewModelCreator)
    }
}

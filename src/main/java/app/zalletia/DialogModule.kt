/*
 * Registers a Koin module that supplies DialogMultiViewModel instances through Koin's viewModel
 * factory.
 */
package app.zalletia

import com.dorvetor.videodownloader.widget.dialogdownload.zalletia.DialogMultiViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val dialogModule = module {
  viewModel { DialogMultiViewModel() }
}

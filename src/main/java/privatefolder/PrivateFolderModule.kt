package privatefolder

import com.dorvetor.videodownloader.ui.wraplibrary.belrito.BelriToViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object PrivateFolderModule {
    /**
     * The private folder's view model; its loader comes from the graph.
     */
    val module = module {
        // Kept per owner; its constructor argument is resolved from the graph.
        viewModel { BelriToViewModel(get()) }
    }
}

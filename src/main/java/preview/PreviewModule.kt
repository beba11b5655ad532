package preview

import app.whatsapp.WhatsappDbHolder
import com.dorvetor.videodownloader.ui.whatapp.WhatsappViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object PreviewModule {
    /**
     * The status screen's view model, on a holder of the shared database.
     */
    val module = module {
        // A factory builds a new holder on every injection.
        factory { WhatsappDbHolder(get()) }
        // Kept per owner, so it lives across configuration changes.
        viewModel { WhatsappViewModel(get()) }
    }
}

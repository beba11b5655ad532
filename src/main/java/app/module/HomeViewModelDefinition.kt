package app.module

import com.dorvetor.videodownloader.ui.home.HomeViewModel

/**
 * Factory for HomeViewModel; it needs nothing from the scope or parameters.
 */
object HomeViewModelDefinition : Function2<od.b_2, ld.a_2, HomeViewModel> {
    override fun invoke(scope: od.b_2, params: ld.a_2): HomeViewModel {
        return HomeViewModel()
    }
}

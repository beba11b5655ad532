package app.module

import app.privatefiles.MediaRepository
import com.dorvetor.videodownloader.ui.home.HomeViewModel
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateViewModel
import kotlin.reflect.KClass

object AppModules {
    object ViewModelModuleDefinition : Function1<kd.a_2, Unit> {

        /**
         * Registers the three factory definitions with no qualifier and no secondary types; each
         * call makes a new instance.
         */
        override fun invoke(module: kd.a_2) {
            val scopeQualifier = module.a
            val secondaryTypes: List<KClass<*>> = emptyList()
            val definitions = module.c

            val homeDefinition = hd.a_2(
                scopeQualifier, HomeViewModel::class, null, HomeViewModelDefinition,
                hd.c_2.Factory, secondaryTypes, module.a(false)
            )
            com.google.android.gms.internal.ads.p0_2.b(definitions, homeDefinition)
            // The two view model definitions are passed to gl2.i after registration; the
            // repository definition is not.
            com.google.android.gms.internal.ads.gl2.i(homeDefinition)

            val choosePrivateDefinition = hd.a_2(
                scopeQualifier, ChoosePrivateViewModel::class, null, ChoosePrivateViewModelDefinition,
                hd.c_2.Factory, secondaryTypes, module.a(false)
            )
            com.google.android.gms.internal.ads.p0_2.b(definitions, choosePrivateDefinition)
            com.google.android.gms.internal.ads.gl2.i(choosePrivateDefinition)

            // The repository factory is what ChoosePrivateViewModelDefinition resolves, so
            // removing it breaks that view model.
            com.google.android.gms.internal.ads.p0_2.b(
                definitions,
                hd.a_2(
                    scopeQualifier, MediaRepository::class, null, DatabaseServiceDefinition,
                    hd.c_2.Factory, secondaryTypes, module.a(false)
                )
            )
        }
    }

    /**
     * Built once when AppModules is first loaded.
     */
    val appModule: kd.a_2 = com.google.android.gms.internal.ads.yu0.b(ViewModelModuleDefinition)
}

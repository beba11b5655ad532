package app.di3

import app.browser.TabRepository
import com.google.android.gms.internal.ads.gl2
import com.google.android.gms.internal.ads.p0_2
import com.google.android.gms.internal.ads.yu0
import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import definition.BeanDefinition
import definition.Kind
import module.Module

object AppModules {

    val appModule = yu0.b(AppModuleDefinition)
}

object AppModuleDefinition : (Module) -> Unit {
    override fun invoke(p1: Module) {
        // Both definitions use the factory kind and are not created at start, so each lookup
        // builds a fresh instance.
        val factory1 = DatabaseRepositoryFactory
        val options1 = p1.makeOptions(createdAtStart = false)
        // The definition sits in the root scope, with no qualifier and no secondary types.
        val definition1 = BeanDefinition(
            p1.rootScopeQualifier, TabRepository::class, null, factory1,
            Kind.Factory, emptyList(), options1
        )
        val definitions1 = p1.definitions
        p0_2.b(definitions1, definition1)

        val factory2 = FragmentTabViewModelFactory
        val options2 = p1.makeOptions(createdAtStart = false)
        // The view model's factory resolves the repository defined above from the same root scope.
        val definition2 = BeanDefinition(
            p1.rootScopeQualifier, FragmentTabViewModel::class, null, factory2,
            Kind.Factory, emptyList(), options2
        )
        val definitions2 = p1.definitions
        p0_2.b(definitions2, definition2)
        // Of the two definitions, only this one is also passed to gl2.i.
        gl2.i(definition2)
    }
}

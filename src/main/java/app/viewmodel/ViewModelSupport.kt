/*
 * Resolves a ViewModel through Koin's root scope for a given owner. It packs the class, qualifier,
 * parameter supplier, extras and the owner's store and state registry into one ViewModelParameter.
 * It then picks a saved-state-aware factory when the definition carries a registry owner. Finally
 * it asks a ViewModelProvider over the owner's store for the instance.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.core.Koin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import viewmodel.factory.ScopedSavedStateViewModelFactory
import viewmodel.factory.ScopedViewModelFactory
import kotlin.reflect.KClass

object ViewModelSupport {

    // Koin 2.2.3 marks scopeRegistry with KoinApiExtension, which Kotlin 2 rejects even when opted in.
    @Suppress("OPT_IN_USAGE_ERROR")
    fun Koin.getViewModel(
        qualifier: Qualifier?,
        extras: (() -> Bundle?)?,
        owner: () -> ViewModelOwner,
        clazz: KClass<out ViewModel>,
        parameters: (() -> DefinitionParameters)?
    ): ViewModel {
        val scope = this.scopeRegistry
        // Fails with an IllegalStateException carrying "No root scope" when Koin has no root
        // scope, so Koin must be started before any ViewModel is requested.
        val scopedViewModel = scope.rootScope ?: error("No root scope")
        val ownerDef = owner()
        // A missing extras supplier, or one returning null, becomes an empty Bundle, so the
        // parameter never holds null extras.
        val safeExtras = extras?.invoke() ?: Bundle()
        val def =
            // create definition
            ViewModelParameter(
                clazz,
                qualifier,
                parameters,
                safeExtras,
                ownerDef.store,
                ownerDef.stateRegistry
            )
        // The saved-state factory is chosen only when the definition has a registry owner;
        // otherwise the plain scoped factory creates the ViewModel.
        val factory: ViewModelProvider.Factory =
            if (def.registryOwner != null) ScopedSavedStateViewModelFactory(scopedViewModel, def) else ScopedViewModelFactory(
                scopedViewModel,
                def
            )
        val provider = ViewModelProvider(def.viewModelStore, factory)
        val kClazz = def.clazz.java
        val key = def.qualifier
        // With a qualifier, its string form is the store key, so two qualifiers for the same class
        // keep separate instances; without one, the provider's default class-based key is used.
        val vm = if (key != null) provider.get(key.toString(), kClazz) else provider[kClazz]

        return vm
    }
}

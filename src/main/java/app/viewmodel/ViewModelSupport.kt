package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import com.google.android.gms.internal.measurement.gb_2
import com.google.gson.internal.p_2
import creator.InstanceCreator
import definition.ViewModelDefinition
import definition.ViewModelOwnerInfo
import di.DiContainer
import viewmodel.factory.ScopedSavedStateViewModelFactory
import viewmodel.factory.ScopedViewModelFactory
import measurement.MeasurementFlags
import measurement.MeasurementValueSupplier
import model.Qualifier
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.reflect.KClass

object ViewModelSupport : MeasurementValueSupplier, p_2, InstanceCreator {

    fun DiContainer.getViewModel(
        qualifier: Qualifier?,
        extras: (() -> Bundle?)?,
        owner: () -> ViewModelOwnerInfo,
        clazz: KClass<out ViewModel>,
        parameters: (() -> Bundle?)?
    ): ViewModel {
        // Resolving the view model always needs the root scope and throws when the registry has
        // none.
        val scope = this.scopeRegistry
        val scopedViewModel = scope.rootScope ?: error("No root scope")
        val ownerDef = owner()
        // With no extras supplier, or one that returns null, an empty Bundle is used.
        val safeExtras = extras?.invoke() ?: Bundle()
        val def =
            // create definition
            ViewModelDefinition(
                clazz,
                qualifier,
                parameters,
                safeExtras,
                ownerDef.viewModelStore,
                ownerDef.stateRegistry
            )
        // The saved-state factory is used only when the definition carries a registry owner.
        // Otherwise the plain scoped factory builds the view model.
        val factory: ViewModelProvider.Factory =
            if (def.registryOwner != null) ScopedSavedStateViewModelFactory(scopedViewModel, def) else ScopedViewModelFactory(
                scopedViewModel,
                def
            )
        val provider = ViewModelProvider(def.viewModelStore, factory)
        val kClazz = def.clazz.java
        val key = def.qualifier
        // With a qualifier, its string form is the store key, so one owner can hold several
        // instances of the same class. Without one, the provider's default key for the class is
        // used.
        val vm = if (key != null) provider.get(key.toString(), kClazz) else provider[kClazz]

        return vm
    }

    override fun getValue(): Any {
        val flags = MeasurementFlags.all
        return gb_2.y.zza().d().toInt()
    }

    override fun d(): Any = ConcurrentSkipListMap<Any, Any>()
}

/*
 * Resolves the tab's FragmentTabViewModel through Koin's fragment getViewModel, passing along the
 * stored qualifier, saved-state supplier, owner supplier and parameters. Nothing is cached here,
 * so each invoke repeats the lookup.
 */
package app.browser

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dorvetor.videodownloader.ui.tab.fragment_tab.FragmentTabViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TabViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        return fragment.getViewModel(
            qualifier, state, owner,
            FragmentTabViewModel::class, parameters
        )
    }
}

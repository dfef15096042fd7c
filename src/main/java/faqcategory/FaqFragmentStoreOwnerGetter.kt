/*
 * Supplies Koin injection parameters holding the fragment, built anew on each call, for
 * FaqViewModelInjector's get lookup.
 */
package faqcategory

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FaqFragmentStoreOwnerGetter(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

/*
 * Supplies Koin parameters holding the wrapped fragment, built anew on each call, for scoped
 * lookups.
 */
package app.jalvonor

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentScopeProvider(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

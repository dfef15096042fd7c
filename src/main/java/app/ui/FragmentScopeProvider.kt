/*
 * Supplies the fragment itself as the single Koin injection parameter for definitions that need
 * it.
 */
package app.ui

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentScopeProvider(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }

}

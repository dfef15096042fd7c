/*
 * Wraps a fragment so that invoking the provider yields a parameter holder containing only that
 * fragment.
 */
package app.rating2

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentScopeProvider(
    private val fragment: Fragment
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

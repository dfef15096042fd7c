/*
 * Builds a fresh Koin ParametersHolder holding the wrapped fragment each time it is invoked.
 */
package talnoto

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

class FragmentScopeProvider(
    private val fragment: Fragment
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

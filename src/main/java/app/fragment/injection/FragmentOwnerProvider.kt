/*
 * Wraps a fragment as a lambda that builds Koin parameters on each call, matching the objectParams
 * shape that ViewModelLazyProvider expects.
 */
package app.fragment.injection

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentOwnerProvider<T: Fragment>(
    private val fragment: T
) : () -> ParametersHolder {
    /**
     * The fragment, as the only injection parameter.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

/*
 * Each call wraps the fragment in a new Koin parameters holder, which KoinLazyInjector passes to
 * its lookup.
 */
package cardregister.income.callbacks

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Supplies the owner resolved from the fragment.
class FragmentScopeProvider(
    private val fragment: Fragment,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

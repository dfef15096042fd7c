/*
 * Supplies Koin parameters holding the given fragment, building a new ParametersHolder on each
 * call.
 */
package app.cancellation.ralvirix

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ParametersHolder {
    override fun invoke() = parametersOf(fragment)
}

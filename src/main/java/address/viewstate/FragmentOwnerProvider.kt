/*
 * Builds Koin parameters holding the captured fragment, so that dependency lookups can receive it.
 */
package address.viewstate

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

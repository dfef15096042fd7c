/*
 * Builds Koin injection parameters holding the wrapped fragment, so a dependency resolved with
 * them receives that fragment.
 */
package cardrequest.home

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

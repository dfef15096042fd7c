/*
 * Supplies Koin injection parameters holding the fragment, and serves as the parameter provider
 * for ResolveDependencyProvider's lookup.
 */
package card.register.confirm

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class FragmentOwnerProvider(
    private val fragment: Fragment,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

/*
 * Wraps the given fragment in Koin parameters, so the resolved dependency is built with that
 * fragment as its parameter.
 */
package confirmaddress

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

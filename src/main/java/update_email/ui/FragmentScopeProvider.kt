/*
 * Supplies Koin injection parameters holding the given fragment, and builds a new holder on each
 * call.
 */
package update_email.ui

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

class FragmentScopeProvider(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

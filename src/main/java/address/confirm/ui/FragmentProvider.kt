package address.confirm.ui

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Produces the Koin parameters (the given fragment) for the lookup.
 */
class FragmentProvider(
    private val fragment: Fragment
) : () -> ParametersHolder {
    /**
     * A new holder on every call.
     */
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

/*
 * Koin parameter supplier that wraps the held fragment as the only injection parameter each time
 * it is called.
 */
package cancelservice.ui

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class FragmentStoreOwnerProvider(
    private val fragment: Fragment,
) : () -> ParametersHolder {
    /**
     * The parameters are built only when invoked.
     */
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

/*
 * Supplies Koin parameters that hold the given fragment, so a definition resolved with them can
 * receive it.
 */
package pelnonor

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

class FragmentViewModelProvider(
    private val fragment: Fragment
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder =
        parametersOf(fragment)
}

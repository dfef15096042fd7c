/*
 * Wraps a fragment in a Koin ParametersHolder so that dependency lookups can receive it as an
 * injection parameter.
 */
package consult.price.actions

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class FragmentHostProvider(
    private val fragment: Fragment
) : () -> ParametersHolder {
    /**
     * Each call builds a new holder.
     */
    override fun invoke(): ParametersHolder =
        parametersOf(fragment)
}

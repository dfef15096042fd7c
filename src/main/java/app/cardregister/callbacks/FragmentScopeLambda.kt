/*
 * Supplies Koin parameters wrapping the fragment; KoinGetLambda passes them to get, so the
 * resolved view receives that fragment.
 */
package app.cardregister.callbacks

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class FragmentScopeLambda(
    private val fragment: Fragment
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

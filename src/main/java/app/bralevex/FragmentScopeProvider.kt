/*
 * Builds a new Koin ParametersHolder containing the fragment on each call; ComponentResolver uses
 * it to supply parameters.
 */
package app.bralevex

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentScopeProvider(
    private val fragment: Fragment
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

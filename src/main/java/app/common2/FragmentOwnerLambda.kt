/*
 * Supplies Koin parameters on demand: each call wraps the held fragment in a new ParametersHolder.
 */
package app.common2

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

public final class FragmentOwnerLambda(public val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(this.fragment)
    }
}

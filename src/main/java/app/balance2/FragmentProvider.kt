/*
 * Builds a new Koin ParametersHolder wrapping the captured fragment every time it is invoked.
 */
package app.balance2

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class FragmentProvider(
    private val fragment: Fragment
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

/*
 * Builds a Koin parameter holder containing the fragment, anew on each call, for use as injection
 * parameters.
 */
package garveza

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentOwnerProvider(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

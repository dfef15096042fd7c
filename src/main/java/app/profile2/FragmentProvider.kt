/*
 * Builds fresh Koin parameters on each call, so the dependency resolved with them receives this
 * fragment.
 */
package app.profile2

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Supplies the fragment as injection parameter.
internal class FragmentProvider(private val fragment: Fragment) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

/*
 * Supplies Koin with injection parameters that hold one fragment, so any definition resolved with
 * this provider receives that fragment as its first parameter.
 */
package feature_card.update_number.ui

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentScopeProvider(
    private val fragment: Fragment
) : ParametersDefinition {

    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

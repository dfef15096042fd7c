/*
 * Lazily supplies Koin parameters: each call wraps the held fragment in a new ParametersHolder for
 * the dependency being resolved.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentScopeProvider(private val fragment: Fragment) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

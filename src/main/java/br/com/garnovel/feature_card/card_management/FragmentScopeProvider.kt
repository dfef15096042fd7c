/*
 * Builds Koin injection parameters that hold only the wrapped fragment; ViewModelResolver passes
 * them when it resolves StatementView.
 */
package br.com.garnovel.feature_card.card_management

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentScopeProvider(
    private val fragment: Fragment
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

/*
 * Wraps a fragment as a supplier of Koin definition parameters that hold only that fragment.
 */
package br.com.garnovel.feature_card.change_address

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class OwnerProvider(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}

/*
 * Wraps the given fragment in Koin parameters, so dependencies resolved with this provider receive
 * that fragment.
 */
package br.com.garnovel.feature_my_account.product.withdrawal

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentOwnerProvider(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

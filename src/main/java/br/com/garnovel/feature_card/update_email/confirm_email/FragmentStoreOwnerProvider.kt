/*
 * Supplies Koin injection parameters: each call builds a new ParametersHolder whose only value is
 * the fragment.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentStoreOwnerProvider(
    private val fragment: Fragment,
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder = parametersOf(fragment)
}

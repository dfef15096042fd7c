/*
 * Supplies Koin parameters that hold the given fragment, built fresh on every call.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf

class FragmentOwnerProvider(private val fragment: Fragment): () -> Any {

    override fun invoke(): Any {
        return parametersOf(fragment)
    }
}

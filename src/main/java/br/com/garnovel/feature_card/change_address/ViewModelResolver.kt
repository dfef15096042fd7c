/*
 * Lazy initializer that asks Koin, through the component callbacks, for an unqualified
 * PaymentSheet built with the supplied parameters.
 */
package br.com.garnovel.feature_card.change_address

import android.content.ComponentCallbacks
import card.callbacks.PaymentSheet
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val ownerProvider: () -> ParametersHolder
) : () -> PaymentSheet {
    override fun invoke(): PaymentSheet {
        return callbacks.get<PaymentSheet>(null, ownerProvider)
    }
}

/*
 * Resolves a FormActions instance from Koin, using the value returned by the owner provider as its
 * injection parameters. That value must be a ParametersHolder, or the cast throws.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import card.callbacks.FormActions

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val fragmentOwner: () -> Any): () -> FormActions {

    override fun invoke(): FormActions {
        val clazz = FormActions::class
        return callbacks.getKoin()
            .get(clazz, null) { fragmentOwner() as ParametersHolder }
    }
}

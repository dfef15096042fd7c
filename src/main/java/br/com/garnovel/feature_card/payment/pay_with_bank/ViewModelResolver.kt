package br.com.garnovel.feature_card.payment.pay_with_bank

import android.content.ComponentCallbacks
import u90.a_2
import card.callbacks.FormActions

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val fragmentOwner: () -> Any): () -> FormActions {

    override fun invoke(): FormActions {
        // Requested type; the resolved instance is returned as FormActions.
        val clazz = FormActions::class
        // Lookup is scoped to the given callbacks and owner provider.
        return a_2.a(callbacks)
            .a(fragmentOwner, clazz, null)
    }
}

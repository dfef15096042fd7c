package br.com.garnovel.feature_card.update_email.confirm_email

import android.content.ComponentCallbacks
import card.callbacks.StatementView

class ViewModelResolver(
    private val component: ComponentCallbacks,
    private val parameters: FragmentStoreOwnerProvider,
) : () -> StatementView {

    /**
     * Each call resolves a StatementView by its class, passing the held provider along.
     */
    override fun invoke(): StatementView {
        return u90.a_2.a(component).a(
            parameters,
            StatementView::class,
            null
        )
    }
}

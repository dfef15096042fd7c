package br.com.garnovel.feature_card.update_number.confirm_number

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import u90.a_2

class ViewModelResolver(
    private val owner: ComponentCallbacks,
    private val scopeProvider: FragmentScopeProvider
) : Function0<Any> {

    /**
     * The provider is passed uncalled, with StatementView's class and a null third argument.
     */
    override fun invoke(): Any = a_2.a(owner).a(scopeProvider, StatementView::class, null)
}

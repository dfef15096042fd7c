/*
 * Resolves a StatementView from Koin through the owner, with no qualifier and with the fragment
 * parameters from scopeProvider; the result is returned as Any.
 */
package br.com.garnovel.feature_card.update_number.confirm_number

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import org.koin.android.ext.android.get

class ViewModelResolver(
    private val owner: ComponentCallbacks,
    private val scopeProvider: FragmentScopeProvider
) : Function0<Any> {

    override fun invoke(): Any = owner.get<StatementView>(null, scopeProvider)
}

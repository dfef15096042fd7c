/*
 * Resolves StatementView from Koin with no qualifier and passes the fragment from
 * FragmentScopeProvider as the parameter; each invoke calls get again.
 */
package br.com.garnovel.feature_card.card_management

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import org.koin.android.ext.android.get

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val scopeProvider: FragmentScopeProvider
) : () -> StatementView {

    override fun invoke(): StatementView {
        return callbacks.get<StatementView>(null, scopeProvider)
    }
}

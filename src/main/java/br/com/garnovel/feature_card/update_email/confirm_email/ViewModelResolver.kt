/*
 * Resolves a StatementView from Koin with no qualifier, passing the fragment provider as the lazy
 * parameter definition for the lookup.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

import android.content.ComponentCallbacks
import card.callbacks.StatementView
import org.koin.android.ext.android.get

class ViewModelResolver(
    private val component: ComponentCallbacks,
    private val parameters: FragmentStoreOwnerProvider,
) : () -> StatementView {

    override fun invoke(): StatementView {
        return component.get<StatementView>(null, parameters)
    }
}

package br.com.garnovel.feature_card.card_management

import android.content.ComponentCallbacks
import card.FeatureCardViewModel
import org.koin.android.ext.android.get

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val scopeProvider: FragmentScopeProvider
) : () -> FeatureCardViewModel {

    override fun invoke(): FeatureCardViewModel {
        // Passes the scope provider itself, not its result, and no parameters.
        return callbacks.get<FeatureCardViewModel>(null, scopeProvider)
    }
}

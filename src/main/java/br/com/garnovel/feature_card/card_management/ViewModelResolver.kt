package br.com.garnovel.feature_card.card_management

import android.content.ComponentCallbacks
import card.FeatureCardViewModel

class ViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val scopeProvider: FragmentScopeProvider
) : () -> FeatureCardViewModel {

    override fun invoke(): FeatureCardViewModel {
        // Passes the scope provider itself, not its result, and no parameters.
        return u90.a_2.a(callbacks).a(
            scopeProvider,
            FeatureCardViewModel::class,
            null
        )
    }
}

package br.com.garnovel.feature_card.card_management

import androidx.fragment.app.Fragment

class FragmentScopeProvider(
    private val fragment: Fragment
) : () -> Any? {
    /**
     * Evaluated on each call, not when the provider is built.
     */
    override fun invoke(): Any? = ka0.b_2.a(fragment)
}

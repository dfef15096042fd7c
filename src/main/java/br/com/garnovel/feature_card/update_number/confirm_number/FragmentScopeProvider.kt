package br.com.garnovel.feature_card.update_number.confirm_number

import androidx.fragment.app.Fragment
import ka0.b_2

class FragmentScopeProvider(private val fragment: Fragment) : Function0<Any?> {

    /**
     * Evaluated on every call; the result is not cached here.
     */
    override fun invoke(): Any? = b_2.a(fragment)
}

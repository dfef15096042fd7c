package br.com.garnovel.feature_my_account.live

import androidx.fragment.app.Fragment
import ka0.b_2

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Any {
    /**
     * Evaluated on every call; nothing is cached here.
     */
    override fun invoke(): Any =
        b_2.a(fragment)
}

package br.com.garnovel.feature_card.update_email.confirm_email

import androidx.fragment.app.Fragment

class FragmentStoreOwnerProvider(
    private val fragment: Fragment,
) : () -> Any {

    /**
     * Evaluated anew on each invocation, using the fragment held here.
     */
    override fun invoke(): Any = ka0.b_2.a(fragment)
}

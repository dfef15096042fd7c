package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.fragment.app.Fragment
import owner.FragmentOwnerResolver

class FragmentOwnerLambda(
    private val fragment: Fragment,
) : Function0<FragmentOwnerResolver> {
    /**
     * Resolution is deferred until invoked and repeats on every call.
     */
    override fun invoke(): FragmentOwnerResolver = FragmentOwnerResolver.from(fragment)
}

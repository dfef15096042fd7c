package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.fragment.app.Fragment
import owner.FragmentOwnerResolver

class ViewModelSupplier(
    val fragment: Fragment
) : () -> Any? {
    /**
     * The owner is looked up on every call, not when this supplier is built.
     */
    override fun invoke(): Any? = FragmentOwnerResolver.resolveOwner(fragment)
}

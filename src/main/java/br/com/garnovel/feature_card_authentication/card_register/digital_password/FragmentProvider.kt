package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.fragment.app.Fragment

/**
 * Always returns the wrapped fragment; RenraVoViewModelFactory casts it to
 * ViewModelStoreOwner.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Any? {

    override fun invoke(): Any? = fragment
}

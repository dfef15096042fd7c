package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import renravo.biometric.RegisterViewModel

class RenraVoViewModelFactory(
    private val fragment: Fragment,
    private val provider: FragmentProvider
) : () -> RegisterViewModel {

    /**
     * The store comes from provider; the extras and scope come from fragment.
     */
    override fun invoke(): RegisterViewModel {
        // The cast throws ClassCastException unless the provider yields a ViewModelStoreOwner.
        val owner = (provider.invoke() as ViewModelStoreOwner).viewModelStore
        val extras = fragment.getDefaultViewModelCreationExtras()
        val scope = u90.a_2.a(fragment)
        return y90.a_2.b(RegisterViewModel::class, owner, extras, scope)
    }
}

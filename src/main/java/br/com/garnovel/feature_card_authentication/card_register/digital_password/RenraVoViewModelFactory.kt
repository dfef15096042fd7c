/*
 * Resolves RegisterViewModel through Koin against the view model store of whatever
 * FragmentProvider returns, using this fragment's default creation extras and Koin scope.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import renravo.biometric.RegisterViewModel

@OptIn(KoinInternalApi::class)
class RenraVoViewModelFactory(
    private val fragment: Fragment,
    private val provider: FragmentProvider
) : () -> RegisterViewModel {

    override fun invoke(): RegisterViewModel {
        // The cast throws if the provider yields something other than a ViewModelStoreOwner;
        // keying on that store lets repeated calls share one view model.
        val owner = (provider.invoke() as ViewModelStoreOwner).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(RegisterViewModel::class, owner, extras = extras, scope = scope)
    }
}

/*
 * A stateless function object that Koin calls to build a ConfirmAddressViewModel, with one shared
 * instance of the factory kept in the companion.
 */
package app.di3

import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin view-model definition that creates a fresh [ConfirmAddressViewModel] on every call.
 */
class AddressConfirmViewModelFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Both arguments are ignored, so parameters passed at injection have no effect.
     */
    public override fun invoke(scope: Scope, params: ParametersHolder): Any = ConfirmAddressViewModel()

    companion object {
        @JvmField
        val instance: AddressConfirmViewModelFactory = AddressConfirmViewModelFactory()
    }
}

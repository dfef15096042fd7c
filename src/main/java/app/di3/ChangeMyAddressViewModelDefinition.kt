/*
 * Koin definition for ChangeMyAddressViewModel that ignores scope and parameters, so each
 * invocation constructs a new instance without injected dependencies.
 */
package app.di3

import br.com.garnovel.feature_my_account.my_addresses.change_my_address.ChangeMyAddressViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ChangeMyAddressViewModelDefinition :
    Function2<Scope, ParametersHolder, ChangeMyAddressViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ChangeMyAddressViewModel()
}

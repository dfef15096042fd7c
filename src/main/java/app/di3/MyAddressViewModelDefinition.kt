/*
 * Koin definition creating a fresh MyAddressViewModel per call, consulting neither the scope nor
 * the parameters.
 */
package app.di3

import br.com.garnovel.feature_my_account.my_addresses.my_address.MyAddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyAddressViewModelDefinition : Function2<Scope, ParametersHolder, MyAddressViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = MyAddressViewModel()
}

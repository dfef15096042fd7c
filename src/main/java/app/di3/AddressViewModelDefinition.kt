/*
 * Koin definition for the address view model; each call constructs a fresh AddressViewModel
 * without resolving anything from Koin.
 */
package app.di3

import app.address2.AddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddressViewModelDefinition : Function2<Scope, ParametersHolder, AddressViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AddressViewModel {
        return AddressViewModel()
    }
}

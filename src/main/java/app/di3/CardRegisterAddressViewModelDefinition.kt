/*
 * Koin definition for CardAddressViewModel that ignores its scope and parameters and constructs a
 * fresh instance with no injected dependencies on each invocation.
 */
package app.di3

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CardRegisterAddressViewModelDefinition :
    Function2<Scope, ParametersHolder, CardAddressViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = CardAddressViewModel()
}

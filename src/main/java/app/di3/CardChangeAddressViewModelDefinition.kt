/*
 * Koin definition that ignores the scope and parameters, and builds a new ChangeAddressViewModel
 * with no dependencies on each invocation.
 */
package app.di3

import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CardChangeAddressViewModelDefinition :
    Function2<Scope, ParametersHolder, ChangeAddressViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ChangeAddressViewModel()
}

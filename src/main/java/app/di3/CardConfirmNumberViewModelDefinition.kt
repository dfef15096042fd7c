/*
 * Koin definition for ConfirmNumberViewModel that ignores both arguments, so each invocation
 * returns a fresh instance with no injected dependencies.
 */
package app.di3

import br.com.garnovel.feature_card_authentication.card_register.confirm_number.ConfirmNumberViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CardConfirmNumberViewModelDefinition :
    Function2<Scope, ParametersHolder, ConfirmNumberViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ConfirmNumberViewModel()
}

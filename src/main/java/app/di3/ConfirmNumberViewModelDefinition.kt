/*
 * Koin definition creating a fresh ConfirmNumberViewModel each time it is invoked, with scope and
 * parameters unused.
 */
package app.di3

import br.com.garnovel.feature_card.update_number.confirm_number.ConfirmNumberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfirmNumberViewModelDefinition : Function2<Scope, ParametersHolder, ConfirmNumberViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ConfirmNumberViewModel()
}

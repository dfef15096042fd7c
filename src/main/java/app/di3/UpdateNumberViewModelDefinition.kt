/*
 * Koin definition that returns a new UpdateNumberViewModel each time it is invoked, reading
 * neither scope nor parameters.
 */
package app.di3

import br.com.garnovel.feature_card.update_number.UpdateNumberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateNumberViewModelDefinition : Function2<Scope, ParametersHolder, UpdateNumberViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UpdateNumberViewModel()
}

package app.di3

import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a new GarveZaViewModel each time. Neither scope nor parameters are read.
 */
object GarveZaViewModelDefinition : Function2<Scope, ParametersHolder, GarveZaViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GarveZaViewModel()
}

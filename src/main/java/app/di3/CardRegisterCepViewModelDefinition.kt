/*
 * Koin definition that returns a new CepViewModel on every call, reading neither scope nor
 * parameters.
 */
package app.di3

import br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardRegisterCepViewModelDefinition : Function2<Scope, ParametersHolder, CepViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CepViewModel()
}

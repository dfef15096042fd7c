/*
 * Koin definition that constructs a new PasswordCardViewModel each time it runs, using nothing
 * from scope or parameters.
 */
package app.di3

import br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PasswordCardViewModelDefinition : Function2<Scope, ParametersHolder, PasswordCardViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PasswordCardViewModel()
}

/*
 * Returns a new CardPasswordViewModel each time Koin invokes it. It takes no dependencies from the
 * scope or the parameters.
 */
package app.di3

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CardPasswordViewModelDefinition : Function2<Scope, ParametersHolder, CardPasswordViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CardPasswordViewModel = CardPasswordViewModel()
}

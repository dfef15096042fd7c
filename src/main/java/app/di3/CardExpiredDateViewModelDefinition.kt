/*
 * Supplies Koin with a new ExpiredDateViewModel on each invoke. Neither the scope nor the
 * parameter holder is consulted.
 */
package app.di3

import br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CardExpiredDateViewModelDefinition : Function2<Scope, ParametersHolder, ExpiredDateViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ExpiredDateViewModel = ExpiredDateViewModel()
}

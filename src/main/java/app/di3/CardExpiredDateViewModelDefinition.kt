package app.di3

import br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object CardExpiredDateViewModelDefinition : Function2<Scope, a_2, ExpiredDateViewModel> {
    /**
     * Each call constructs a new instance and needs nothing from the scope.
     */
    override fun invoke(p1: Scope, p2: a_2): ExpiredDateViewModel = ExpiredDateViewModel()
}

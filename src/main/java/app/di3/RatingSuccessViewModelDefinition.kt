package app.di3

import br.com.garnovel.feature_my_account.product.detail.product.rating_success.ConfirmRatingSuccessViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object RatingSuccessViewModelDefinition : Function2<Scope, a_2, ConfirmRatingSuccessViewModel> {
    /**
     * Each call builds a new instance with no dependencies from the scope.
     */
    override fun invoke(p1: Scope, p2: a_2): ConfirmRatingSuccessViewModel = ConfirmRatingSuccessViewModel()
}

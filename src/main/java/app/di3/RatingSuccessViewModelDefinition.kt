package app.di3

import br.com.garnovel.feature_my_account.product.detail.product.rating_success.ConfirmRatingSuccessViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Produces a new ConfirmRatingSuccessViewModel for Koin on each invocation. It reads nothing from
 * the scope or from the parameters passed.
 */
object RatingSuccessViewModelDefinition : Function2<Scope, ParametersHolder, ConfirmRatingSuccessViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfirmRatingSuccessViewModel = ConfirmRatingSuccessViewModel()
}

/*
 * Returns a fresh RatingViewModel from its no-argument constructor; Koin's scope and parameters
 * are ignored.
 */
package app.di3

import br.com.garnovel.feature_my_account.product.detail.product.rating.RatingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProductDetailRatingViewModelDefinition: Function2<Scope, ParametersHolder, RatingViewModel> = { _, _ ->
    RatingViewModel()
}

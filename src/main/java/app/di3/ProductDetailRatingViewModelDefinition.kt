package app.di3

import br.com.garnovel.feature_my_account.product.detail.product.rating.RatingViewModel

/**
 * Builds RatingViewModel with no arguments; both lambda parameters are ignored.
 */
val ProductDetailRatingViewModelDefinition: Function2<na0.e_2, ka0.a_2, RatingViewModel> = { _, _ ->
    RatingViewModel()
}

package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.runtime.Composable

/**
 * The rating form's buttons, as a composable callable. Call it with invoke() inside a composition.
 */
class RatingActionButtonsRestart(
    private val screen: ProductRatingScreen,
    private val callback: (ProductRatingAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.RatingActionButtons(callback)
    }
}

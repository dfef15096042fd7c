package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.runtime.Composable
import product.rating.ProductRatingViewState

/**
 * The rating screen's dialogs, as a composable callable. Call it with invoke() inside a composition.
 */
class ProductRatingDialogsRestart(
    private val screen: ProductRatingScreen,
    private val state: ProductRatingViewState?,
    private val callback: (ProductRatingAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.ProductRatingDialogs(state, callback)
    }
}

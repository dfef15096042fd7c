package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.runtime.Composable
import product.rating.ProductRatingViewState

/**
 * The attached-picture section of the rating form, as a composable callable. Call it with invoke() inside a composition.
 */
class ProductPictureSectionRestart(
    private val screen: ProductRatingScreen,
    private val state: ProductRatingViewState?,
    private val callback: (ProductRatingAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.ProductPictureSection(state, callback)
    }
}

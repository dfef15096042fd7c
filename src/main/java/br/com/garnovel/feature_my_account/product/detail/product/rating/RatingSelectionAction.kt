/*
 * Each call sends ShowBottomSheet with this screen; ClickableRatingModifier uses it as its click
 * handler.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

class RatingSelectionAction(
    private val callback: (ProductRatingAction) -> Unit,
    private val screen: ProductRatingScreen
) : () -> Unit {
    override fun invoke() {
        callback(ProductRatingAction.ShowBottomSheet(screen))
    }
}

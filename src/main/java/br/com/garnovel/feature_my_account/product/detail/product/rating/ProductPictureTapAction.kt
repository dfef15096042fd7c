/*
 * Decides what a tap on the picture area does. With no picture value yet, it opens the gallery
 * launcher. Otherwise it asks for the picture-viewing dialog. A null state does nothing.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

import product.rating.ProductRatingViewState

class ProductPictureTapAction(
    private val state: ProductRatingViewState?,
    private val callback: (ProductRatingAction) -> Unit,
    private val screen: ProductRatingScreen
) : () -> Unit {
    override fun invoke() {
        if (state?.productImageValue.isNullOrEmpty()) {
            state?.galleryResultLauncher?.launch(null)
        } else {
            callback(ProductRatingAction.ShowViewProductPictureDialog(screen))
        }
    }
}

/*
 * Coil success callback for the product image: it reports a loaded URL by dispatching
 * ChangeIsValidUrl(true).
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import coil.compose.AsyncImagePainter

class ShowFullPictureHandler(private val onEvent: (ConsultProductPriceEvent) -> Unit) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        onEvent(ConsultProductPriceEvent.ChangeIsValidUrl(true))
    }
}

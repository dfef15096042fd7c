/*
 * Coil error callback for the product image: it reports the failed URL by dispatching
 * ChangeIsValidUrl(false).
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

import coil.compose.AsyncImagePainter

class HideFullPictureHandler (private val onEvent: (ConsultProductPriceEvent) -> Unit) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        onEvent(ConsultProductPriceEvent.ChangeIsValidUrl(false))
    }
}

/*
 * Lists the events the consult-product-price screen sends to its view model: start-up, reading
 * arguments, loading assessments or e-commerce product data by SKU code, retry, back, URL validity
 * changes and opening the full picture dialog.
 */
package br.com.garnovel.feature_my_account.consult_price.consult_product_price

sealed class ConsultProductPriceEvent {
    object Initialize : ConsultProductPriceEvent()
    data class GetArguments(val screen: ConsultProductPriceScreen) : ConsultProductPriceEvent()
    data class GetAssessment(val skuCode: String) : ConsultProductPriceEvent()
    data class GetEcomProduct(val skuCode: String) : ConsultProductPriceEvent()
    object Retry : ConsultProductPriceEvent()
    object Back : ConsultProductPriceEvent()
    data class ChangeIsValidUrl(val value: Boolean) : ConsultProductPriceEvent()
    data class OpenFullProductPictureDialog(
        val screen: ConsultProductPriceScreen,
        val imageUrl: String
    ) : ConsultProductPriceEvent()
}

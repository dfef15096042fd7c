/*
 * Handles a tap on one item in the order list. It logs the click, then builds a
 * SingleProductDetailModel from the item at the given index plus order-level delivery data, and
 * opens it through the navigator. Every lookup uses getOrNull and safe calls, so an index out of
 * range or missing data gives defaults instead of an exception.
 */
package app.productdetail

import app.extensions.orFalse
import app.product.detail.SingleProductDetailModel
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import order.OrderStatus

internal class ProductDetailItemSelectedAction(private val fragment: BaseProductDetailFragment) :
    (Int) -> Unit {
    override fun invoke(productIndex: Int) {
        with(fragment) {
            trackButtonClick("product_detail", "go_to_single_product")
            // The status comes from the first history entry and defaults to PROCESSING. The
            // tracking link comes from the entry at index 3 and the invoice key from index 2, and
            // a shorter history leaves them null. Calling toString on a null code gives the text
            // "null", not an empty string.
            navigator.openOffer(
                SingleProductDetailModel(
                    image = getProduct()?.items?.getOrNull(productIndex)?.image.orEmpty(),
                    name = getProduct()?.items?.getOrNull(productIndex)?.productName.orEmpty(),
                    date = getProduct()?.deliveryDetail?.purchaseDate.orEmpty(),
                    productNumber = getProduct()?.items?.getOrNull(productIndex)?.productCode.toString(),
                    orderNumber = orderNumber,
                    status = getProduct()?.items?.getOrNull(productIndex)?.historicStatus?.firstOrNull()?.historicStatus
                        ?: OrderStatus.PROCESSING,
                    isWithdrawal = getProduct()?.isWithdrawal.orFalse(),
                    trackingLink = getProduct()?.items?.getOrNull(productIndex)?.historicStatus?.getOrNull(
                        3
                    )?.historicDetail?.trackingLink,
                    invoice = getProduct()?.items?.getOrNull(productIndex)?.historicStatus?.getOrNull(
                        2
                    )?.historicDetail?.invoiceKey,
                    productCodeVariation = getProduct()?.items?.getOrNull(productIndex)?.productCodeVariation.toString(),
                    ratingCode = getProduct()?.items?.getOrNull(productIndex)?.ratingCode.orEmpty(),
                    isRatingAvailable = getProduct()?.items?.getOrNull(productIndex)?.isRatingAvailable.orFalse()
                )
            )
        }
    }
}

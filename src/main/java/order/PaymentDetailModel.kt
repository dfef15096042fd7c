/*
 * Immutable value holding the order's payment method and installment count, its order, products,
 * shipping and gift card values as Doubles, and QR code strings.
 */
package order

data class PaymentDetailModel(
    val paymentMethod: PaymentMethod,
    val paymentDescription: String,
    val installments: Int,
    val orderValue: Double,
    val productsValue: Double,
    val shippingValue: Double,
    val qrCode64Image: String,
    val codeCopyPaste: String,
    val giftCard: Double
)

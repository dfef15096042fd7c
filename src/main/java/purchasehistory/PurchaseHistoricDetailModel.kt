/*
 * Describes one sale: where it happened, how it was paid, its value, its date as text and its
 * product lines.
 */
package purchasehistory

/**
 * productsQuantity is stored on its own; this class does not derive it from products.
 */
data class PurchaseHistoricDetailModel(
    val storeNickname: String,
    val purchaseLocal: PurchaseLocal,
    val paymentMethod: PaymentMethod,
    val idSale: Int,
    val value: Double,
    val date: String,
    val saleType: Int,
    val productsQuantity: Int,
    val products: List<PurchaseHistoricProductModel>,
    val installments: Int,
    val typeDocumentCode: String,
    val guidSale: String
)

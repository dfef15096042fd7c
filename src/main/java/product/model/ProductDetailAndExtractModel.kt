/*
 * Records a product's quantity, prices, installment and option flags; units, date, branchCode and
 * idVariation have no defaults and must be passed, while five nullable fields accept null, two
 * defaulting to it.
 */
package product.model

data class ProductDetailAndExtractModel(
    val nameProduct: String = "",
    val units: Int,
    val unitValue: Double = 0.0,
    val totalValue: Double = 0.0,
    val installmentValue: Double = 0.0,
    val installment: Int? = 0,
    val store: String? = "",
    val jumpOption: Int = 1,
    val shippignAndDelivery: String? = "",
    val date: String,
    val branchCode: String,
    val saleType: Int = 1,
    val idVariation: Int,
    val premiumWarranty: String? = null,
    val multiInsurance: String? = null,
    val isOpenStatus: Boolean = false,
    val multiInstallment: Boolean = false
)

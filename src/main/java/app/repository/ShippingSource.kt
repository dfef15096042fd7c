package app.repository

import kotlinx.coroutines.flow.Flow

import product.model.StoreProductDetailsModel
import product.model.EcomProductModel
import product.model.AssessmentModel

interface ShippingSource {
    /**
     * Only quantity is numeric; the five String fields must keep their order.
     */
    fun carrierItem(
        cep: String,
        quantity: Int,
        state: String,
        region: String,
        city: String,
        neighborhood: String,
    ): Flow<Boolean?>

    /**
     * sku precedes cep here and in setDeliveryAddress.
     */
    fun loadPickupOptions(
        sku: String,
        cep: String,
    ): Flow<StoreProductDetailsModel>

    /**
     * The emitted product model may be null.
     */
    fun selectedCart(sku: String): Flow<EcomProductModel?>

    fun setDeliveryAddress(
        sku: String,
        cep: String,
    ): Flow<AssessmentModel>

    /**
     * page and size are Ints and precede sku.
     */
    fun getContinueAddToCartUrl(
        page: Int,
        size: Int,
        sku: String,
    ): Flow<Any?>
}

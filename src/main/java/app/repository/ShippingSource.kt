/*
 * Declares product streams keyed by sku, by barcode and branch code, or by proposal, broker and
 * branch, plus a shippable check that takes product text and an image as a base64 string.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import product.model.StoreProductDetailsModel
import product.model.EcomProductModel
import product.model.AssessmentModel

interface ShippingSource {
    fun observeCosts(skuCode: String, page: String) : Flow<AssessmentModel>

    fun observeRates2(barcode: String, branchCode: String) : Flow<StoreProductDetailsModel>

    fun observeZones(skuCode: String) : Flow<EcomProductModel>

    /**
     * All six arguments are required; imageBase64 carries the image content as text.
     */
    fun isShippable(productCode: String, idProduct: Int, title: String, description: String, imageName: String, imageBase64: String) : Flow<Boolean>

    /**
     * Star-projected, so elements must be cast.
     */
    fun observeWindows(idProposal: Int, idBroker: Int, branchCode: String) : Flow<*>
}

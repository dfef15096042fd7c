/*
 * Fetches one product's details for a store, SKU and page size through the owning
 * ProductRepository's executor and web service, and emits a single ProductDetailModel when
 * collected.
 */
package account.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import product.model.ProductDetailModel
import product2.ProductDetailResponse

internal class ProductSearchFlow(
    private val owner: ProductRepository,
    private val storeId: Int,
    private val sku: String,
    private val pageSize: Int
) {
    fun search(): Flow<ProductDetailModel> = flow {
        val executor = owner.serviceLazy.value
        val data: ProductDetailResponse? = executor.execute {
            owner.webService.searchProductDetails(storeId, sku, pageSize)
        }
        // A null response still emits a model, with the text fields set to empty strings and the
        // variation code set to -1.
        val label = data?.description ?: ""
        val baseUom = data?.branch ?: ""
        val codeProduct = data?.codeProduct ?: ""
        val codeVariation = data?.codeVariationProduct ?: -1
        val imageUrl = data?.urlImage ?: ""
        emit(
            ProductDetailModel(
                description = label,
                branch = baseUom,
                codeProduct = codeProduct,
                codeVariationProduct = codeVariation,
                urlImage = imageUrl
            )
        )
    }
}

/*
 * Implements ShippingSource by delegating each method to one OrderApi call and returning that
 * call's flow unchanged. It holds no state, and every argument is passed positionally in the order
 * received.
 */
package app.data.repository

import app.repository.ShippingSource
import app.service.OrderApi
import kotlinx.coroutines.flow.Flow
import product.model.AssessmentModel
import product.model.EcomProductModel
import product.model.StoreProductDetailsModel

class ProductDetailsRepository(
    private val dataSource: OrderApi
) : ShippingSource {
    override fun observeCosts(skuCode: String, page: String) : Flow<AssessmentModel> {
        return dataSource.listOrders(skuCode, page)
    }

    override fun observeRates2(barcode: String, branchCode: String) : Flow<StoreProductDetailsModel> {
        return dataSource.findOrders(barcode, branchCode)
    }

    override fun observeZones(skuCode: String) : Flow<EcomProductModel> {
        return dataSource.getOrder(skuCode)
    }

    /**
     * Four of the six arguments are Strings passed by position, so swapping two would still
     * compile but send the wrong values to placeOrder.
     */
    override fun isShippable(productCode: String, idProduct: Int, title: String, description: String, imageName: String, imageBase64: String) : Flow<Boolean> {
        return dataSource.placeOrder(productCode, idProduct, title, description, imageName, imageBase64)
    }

    /**
     * The star-projected result leaves the element type unknown to callers, who must check what
     * cancelOrder emits.
     */
    override fun observeWindows(idProposal: Int, idBroker: Int, branchCode: String) : Flow<*> {
        return dataSource.cancelOrder(idProposal, idBroker, branchCode)
    }
}

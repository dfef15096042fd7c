/*
 * Declares order calls, each returning a Flow. Three of them emit product models, placeOrder emits
 * a Boolean and cancelOrder returns Flow<*>.
 */
package app.service

import kotlinx.coroutines.flow.Flow
import product.model.AssessmentModel
import product.model.EcomProductModel
import product.model.StoreProductDetailsModel

interface OrderApi {
    fun listOrders(idProductType: String, idSubCategoryType: String): Flow<AssessmentModel>
    /**
     * Takes six ids, five Strings and an Int idUserToken, all non-null. Because most of them share
     * the String type, a wrong argument order still compiles.
     */
    fun placeOrder(
        idPlan: String,
        idUserToken: Int,
        idPaymentMethod: String,
        idProductType: String,
        idType: String,
        idSubCategoryType: String
    ): Flow<Boolean>
    fun getOrder(urlRequest: String): Flow<EcomProductModel>
    fun findOrders(idBrand: String, idModel: String): Flow<StoreProductDetailsModel>
    /**
     * Star-projected: elements arrive as Any? and must be cast by the caller.
     */
    fun cancelOrder(
        idOrder: Int,
        idSeat: Int,
        nameCoupon: String
    ): Flow<*>
}

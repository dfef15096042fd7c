/*
 * Declares thirteen catalog lookups, each returning a Flow of a model, list, Boolean or String.
 * Inputs range from none to plain ids, a ProductType or use-case Params. lookupPrice and lookupSku
 * return a star-projected Flow, so callers receive untyped elements.
 */
package app.service

import app.card.usecase.UpdateProfileUseCase
import app.cancellation.ReasonCancellationModel
import app.luckynumber.LuckyNumberInfoModel
import app.services.GetServicesModel
import data.live.LiveInfoModel
import giftcard.details.GiftCardDetailsModel
import insurance.query.ProductType
import kotlinx.coroutines.flow.Flow
import seltador.HireSeltaDorModel
import seltador.SeltaDorAvailablePlansModel
import seltador.SeltaDorPaymentModel
import report.ReportUseCase
import service.model.ServiceDetailsModel

interface CatalogApi {
    fun findBrand(sku: String): Flow<SeltaDorPaymentModel>
    fun listCategories(): Flow<LiveInfoModel>
    fun findProduct(id: String): Flow<GiftCardDetailsModel>
    fun listBrands(): Flow<List<SeltaDorAvailablePlansModel>>
    fun hasProduct(url: String): Flow<Boolean>
    fun findReview(requestUrl: String): Flow<ServiceDetailsModel>
    /**
     * Takes a typed ProductType, while findVariant and lookupSku take productType as a nullable
     * String.
     */
    fun listMatches(type: ProductType): Flow<List<ReasonCancellationModel>>
    /**
     * param is nullable, so a call may pass no Params at all.
     */
    fun findDeal(param: UpdateProfileUseCase.Params?): Flow<HireSeltaDorModel>
    /**
     * Flow<*> gives elements only as Any?, so the caller must cast them before use.
     */
    fun lookupPrice(idCity: Int, idVehicle: Long): Flow<*>
    /**
     * productType, dealer and year may be null; month is always required.
     */
    fun findVariant(productType: String?, dealer: String?, year: Int?, month: Int): Flow<GetServicesModel>
    /**
     * Also returns Flow<*>; codeVehicle and amount are required, productType is not.
     */
    fun lookupSku(productType: String?, codeVehicle: Long, amount: Int): Flow<*>
    fun getName(id: Long): Flow<String>
    fun listOffers(param: ReportUseCase.Params): Flow<List<LuckyNumberInfoModel>>
}

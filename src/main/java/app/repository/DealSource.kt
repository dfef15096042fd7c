/*
 * Declares deal streams keyed by type and page, ids, ticket or gift card numbers, pre-sale guids
 * or a ProductType. They emit live info, services, lucky numbers, plans and cancellation reasons,
 * and two of them are star-projected.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import giftcard.details.GiftCardDetailsModel
import seltador.SeltaDorPaymentModel
import seltador.HireSeltaDorModel
import seltador.SeltaDorAvailablePlansModel
import app.luckynumber.LuckyNumberInfoModel
import data.live.LiveInfoModel
import app.card.usecase.UpdateProfileUseCase
import service.model.ServiceDetailsModel
import app.services.GetServicesModel
import insurance.query.ProductType
import app.cancellation.ReasonCancellationModel
import app.card.usecase.ProfileParams
import report.ReportParams

interface DealSource {
    /**
     * Star-projected like observeDealPage, so elements are read as Any? and cast.
     */
    fun observeDealCount(type: Int, page: Long) : Flow<*>

    fun observeDealTags() : Flow<LiveInfoModel>

    fun observeDealPage(status: String?, id: Long, type: Int) : Flow<*>

    /**
     * Only owner is required; planId, dealCode and typeId may each be null.
     */
    fun observeDealDetail(planId: String?, dealCode: String?, typeId: Int?, owner: Int) : Flow<GetServicesModel>

    fun observeDealList(params: ReportParams) : Flow<List<LuckyNumberInfoModel>>

    fun observeDealItem(ticketNumber: String) : Flow<ServiceDetailsModel>

    /**
     * isDealActive and observeDealGroup use the same guidPreSale key.
     */
    fun isDealActive(guidPreSale: String) : Flow<Boolean>

    fun observeDeal(giftCardNumber: String) : Flow<GiftCardDetailsModel>

    /**
     * Accepts a null ProfileParams.
     */
    fun observeDealRules(param: ProfileParams?) : Flow<HireSeltaDorModel>

    fun observeDealGroup(guidPreSale: String) : Flow<SeltaDorPaymentModel>

    fun observeDealFilters(serviceType: ProductType) : Flow<List<ReasonCancellationModel>>

    /**
     * Here type is a Long, while observeDealCount and observeDealPage take it as an Int.
     */
    fun observeDealTitle(type: Long) : Flow<String>

    fun observeDealAll() : Flow<List<SeltaDorAvailablePlansModel>>
}

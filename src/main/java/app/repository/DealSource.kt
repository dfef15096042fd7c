package app.repository

import kotlinx.coroutines.flow.Flow

import giftcard.details.GiftCardDetailsModel
import seltador.SeltaDorPaymentModel
import seltador.HireSeltaDorModel
import seltador.SeltaDorAvailablePlansModel
import lottery.LuckyNumberUseCase
import app.luckynumber.LuckyNumberInfoModel
import data.live.LiveInfoModel
import app.card.usecase.UpdateProfileUseCase
import service.model.ServiceDetailsModel
import app.services.GetServicesModel
import insurance.query.ProductType
import app.cancellation.ReasonCancellationModel

interface DealSource {
    fun discount(code: String): Flow<GiftCardDetailsModel>

    fun dealInfo(id: String): Flow<SeltaDorPaymentModel>

    /**
     * Takes a String id, like discount and dealInfo.
     */
    fun isBannersReady(id: String): Flow<Boolean>

    fun dedupApi(paymentAcceptanceParams: LuckyNumberUseCase.Params): Flow<List<LuckyNumberInfoModel>>

    /**
     * The emitted model may be null.
     */
    fun positionRules(): Flow<LiveInfoModel?>

    /**
     * The params argument is nullable.
     */
    fun viewParty(setPageIdParams: UpdateProfileUseCase.ProfileParams?): Flow<HireSeltaDorModel>

    fun optimizedDiscount(serviceId: String): Flow<ServiceDetailsModel>

    /**
     * Only page is required; category, query and storeId may be null.
     */
    fun optimized(
        category: String?,
        query: String?,
        storeId: Int?,
        page: Int,
    ): Flow<GetServicesModel>

    /**
     * filter may be null; id is a Long.
     */
    fun getCustomerDeals(
        filter: String?,
        id: Long,
        page: Int,
    ): Flow<Any?>

    /**
     * page comes before id here, unlike getCustomerDeals.
     */
    fun usageCustomerDeals(page: Int, id: Long): Flow<Any?>

    /**
     * id is a Long and the emitted String is non-null.
     */
    fun popUps(id: Long): Flow<String>

    fun usageDeals(): Flow<List<SeltaDorAvailablePlansModel>>

    fun getHelpSupportModal(status: ProductType): Flow<List<ReasonCancellationModel>>
}

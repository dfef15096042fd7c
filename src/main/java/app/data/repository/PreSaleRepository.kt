/*
 * Implements DealSource by forwarding every method to one matching CatalogApi call and returning
 * that call's flow unchanged. Arguments pass through in the same order and with the same
 * nullability, and no method keeps state, retries or maps results. The interface and API method
 * names do not line up one to one by wording, so the pairing in each override is the only link
 * between them.
 */
package app.data.repository

import app.card.usecase.ProfileParams
import app.luckynumber.LuckyNumberInfoModel
import app.cancellation.ReasonCancellationModel
import app.repository.DealSource
import app.service.CatalogApi
import app.services.GetServicesModel
import data.live.LiveInfoModel
import giftcard.details.GiftCardDetailsModel
import insurance.query.ProductType
import kotlinx.coroutines.flow.Flow
import seltador.HireSeltaDorModel
import seltador.SeltaDorAvailablePlansModel
import seltador.SeltaDorPaymentModel
import report.ReportParams
import service.model.ServiceDetailsModel

class PreSaleRepository(
    private val dataSource: CatalogApi
) : DealSource {
    /**
     * The star-projected Flow gives callers no element type, so whatever lookupPrice emits must be
     * checked or cast by the consumer.
     */
    override fun observeDealCount(type: Int, page: Long) : Flow<*> {
        return dataSource.lookupPrice(type, page)
    }

    override fun observeDealTags() : Flow<LiveInfoModel> {
        return dataSource.listCategories()
    }

    /**
     * A null status is forwarded as null, since nothing here supplies a default.
     */
    override fun observeDealPage(status: String?, id: Long, type: Int) : Flow<*> {
        return dataSource.lookupSku(status, id, type)
    }

    /**
     * Three of the four arguments are nullable and reach findVariant as null when absent; owner is
     * required.
     */
    override fun observeDealDetail(planId: String?, dealCode: String?, typeId: Int?,  owner: Int) : Flow<GetServicesModel> {
        return dataSource.findVariant(planId, dealCode, typeId, owner)
    }

    override fun observeDealList(params: ReportParams) : Flow<List<LuckyNumberInfoModel>> {
        return dataSource.listOffers(params)
    }

    override fun observeDealItem(ticketNumber: String) : Flow<ServiceDetailsModel> {
        return dataSource.findReview(ticketNumber)
    }

    override fun isDealActive(guidPreSale: String) : Flow<Boolean> {
        return dataSource.hasProduct(guidPreSale)
    }

    override fun observeDeal(giftCardNumber: String) : Flow<GiftCardDetailsModel> {
        return dataSource.findProduct(giftCardNumber)
    }

    /**
     * A null param is passed through rather than rejected here.
     */
    override fun observeDealRules(param: ProfileParams?) : Flow<HireSeltaDorModel> {
        return dataSource.findDeal(param)
    }

    override fun observeDealGroup(guidPreSale: String) : Flow<SeltaDorPaymentModel> {
        return dataSource.findBrand(guidPreSale)
    }

    override fun observeDealFilters(serviceType: ProductType) : Flow<List<ReasonCancellationModel>> {
        return dataSource.listMatches(serviceType)
    }

    /**
     * Each flow's errors and completion come straight from the data source, since none of these
     * methods wraps them.
     */
    override fun observeDealTitle(type: Long) : Flow<String> {
        return dataSource.getName(type)
    }

    override fun observeDealAll() : Flow<List<SeltaDorAvailablePlansModel>> {
        return dataSource.listBrands()
    }
}

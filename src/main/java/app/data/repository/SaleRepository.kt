/*
 * Serves search-index calls by delegation and keeps an in-memory per-month cache of purchase
 * history. observeGroups2 returns a cold flow, so the cache lookup and any fetch run when it is
 * collected, not when it is called. A miss fetches from listHits and stores the result only for
 * months other than the current one, while isInRange reports whether a month is already cached.
 * The cache belongs to this instance and is only ever added to.
 */
package app.data.repository

import app.repository.ContentSource
import app.service.SearchIndexApi
import app.transaction.GetDataViaQRCodeModel
import app.transaction.PaymentConfirmationViaQRCodeRequestModel
import app.transaction.PaymentConfirmationViaQRCodeResponseModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import purchasehistory.PurchaseHistoricCacheModel
import purchasehistory.PurchaseHistoricModel

class SaleRepository(
    private val dataSource: SearchIndexApi
) : ContentSource {

    /**
     * This is an unsynchronized list with no size limit, so concurrent collectors could each miss
     * and add duplicate entries for the same month.
     */
    private val cachedSales = arrayListOf<PurchaseHistoricCacheModel>()
    override fun observeSections2(paymentConfirmationViaQRCodeRequestModel: PaymentConfirmationViaQRCodeRequestModel): Flow<PaymentConfirmationViaQRCodeResponseModel> {
        return dataSource.filterResults(paymentConfirmationViaQRCodeRequestModel)
    }

    override fun observeContentItem(qrCode: String) : Flow<GetDataViaQRCodeModel> {
        return dataSource.getFacet(qrCode)
    }

    /**
     * Only the cache is consulted; true means observeGroups2 will answer that month without
     * calling listHits.
     */
    override fun isInRange(month: Int, year: Int): Boolean {
        return cachedSales.any { it.year == year && it.month == month }
    }

    override fun observeGroups2(month: Int, year: Int, currentMonth: Int, currentYear: Int) : Flow<List<PurchaseHistoricModel>> {
        return flow {
            // If duplicates exist, the first matching entry wins.
            val saleCache = cachedSales.firstOrNull { it.year == year && it.month == month }

            if (saleCache == null) {
                // first() takes only the first emission of listHits and then cancels that flow.
                val documents = dataSource.listHits(month, year).first()

                // Only months other than the current one are kept in the cache
                if (currentMonth != month || currentYear != year) {
                    // For example, with month 3 requested while the current month is 5 of the same
                    // year, the list is cached; requesting month 5 refetches every time.
                    cachedSales.add(PurchaseHistoricCacheModel(month, year, documents))
                }

                emit(documents)
            } else {
                // A cache hit waits 100 ms before emitting the stored list.
                delay(100L)
                emit(saleCache.purchases)
            }
        }
    }

    override fun observeContent(guidSale: String) : Flow<String> {
        return dataSource.suggest(guidSale)
    }

    override fun observeContentPage(password: String, wildcard: Boolean, itemsPerPage: Int) : Flow<*> {
        return dataSource.search(password, wildcard, itemsPerPage)
    }
}

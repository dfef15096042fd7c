/*
 * Implements FilterSource over SyncApi, mostly passing its flows through unchanged.
 * observeBanners2 drops null values from lastSync. The two range methods are one-shot delayed
 * fetches.
 */
package app.data.repository

import app.live.LiveBlackFridayProductsModel
import app.quavimex.LiveBlackFridayDrawModel
import app.promotion.ItemsActivePromotionModel
import app.repository.FilterSource
import app.service.SyncApi
import data.live.LiveBlackFridayInfoModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.minutes

/**
 * Product repository
 *
 */
class ProductRepository(private val dataSource: SyncApi):FilterSource {

    override fun isFiltered(sku: String): Flow<Boolean> = dataSource.isSynced(sku)

    override fun refreshCount(page: Int): Flow<Unit> = dataSource.resetSync(page)

    /**
     * filterNotNull lets the non-null element type hold; null values from lastSync are skipped
     * rather than emitted.
     */
    override fun observeBanners2(): Flow<LiveBlackFridayInfoModel> = dataSource.lastSync().filterNotNull()

    override fun observeHints(): Flow<ItemsActivePromotionModel> = dataSource.pendingChanges()

    /**
     * Here delay counts minutes, not seconds as in OrderRepository. For example, delay = 2 waits
     * 120 seconds before getRecord is called, then only its first value is emitted.
     */
    override fun observeRange(id: Int, delay: Int): Flow<LiveBlackFridayProductsModel> = flow {
        delay(delay.minutes)
        dataSource.getRecord(id).first().let { emit(it) }
    }

    override fun observeRangeCounts(id: Int, delay: Int): Flow<LiveBlackFridayDrawModel> = flow {
        delay(delay.minutes)
        dataSource.getStatus(id).first().let { emit(it) }
    }
}

/*
 * Declares promotion streams: a per-sku filter check, banner and hint info, product and draw data
 * for an id with a delay value, and a count refresh.
 */
package app.repository

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

import data.live.LiveBlackFridayInfoModel
import app.promotion.ItemsActivePromotionModel
import app.live.LiveBlackFridayProductsModel
import app.quavimex.LiveBlackFridayDrawModel
import kotlinx.coroutines.delay

interface FilterSource {
    fun isFiltered(sku: String): Flow<Boolean>

    fun observeBanners2(): Flow<LiveBlackFridayInfoModel>

    fun observeHints(): Flow<ItemsActivePromotionModel>

    /**
     * observeRange and observeRangeCounts take the same id and delay pair.
     */
    fun observeRange(id: Int, delay: Int): Flow<LiveBlackFridayProductsModel>

    fun observeRangeCounts(id: Int, delay: Int): Flow<LiveBlackFridayDrawModel>

    /**
     * Emits Unit, so only an emission or a failure can be observed.
     */
    fun refreshCount(timestamp: Int): Flow<Unit>
}

package app.repository

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

import data.live.LiveBlackFridayInfoModel
import app.promotion.ItemsActivePromotionModel
import app.live.LiveBlackFridayProductsModel
import app.quavimex.LiveBlackFridayDrawModel

interface FilterSource {
    fun isItemSet(searchType: String): Flow<Boolean>

    /**
     * Emits Unit, so only completion or failure signals the outcome.
     */
    fun refreshCount(timestamp: Int): Flow<Unit>

    fun fetchData(): Flow<LiveBlackFridayInfoModel>

    fun banners(): Flow<ItemsActivePromotionModel>

    /**
     * items and count take the same Int start and end pair in that order.
     */
    fun items(
        start: Int,
        end: Int,
    ): Flow<LiveBlackFridayProductsModel>

    fun count(
        start: Int,
        end: Int,
    ): Flow<LiveBlackFridayDrawModel>
}

/*
 * Declares six sync calls, each returning a Flow. Three are keyed by the same Int id, and one
 * emits a nullable model.
 */
package app.service

import app.live.LiveBlackFridayProductsModel
import app.quavimex.LiveBlackFridayDrawModel
import app.promotion.ItemsActivePromotionModel
import data.live.LiveBlackFridayInfoModel
import kotlinx.coroutines.flow.Flow

interface SyncApi {
    fun isSynced(url: String): Flow<Boolean>

    fun pendingChanges(): Flow<ItemsActivePromotionModel>

    /**
     * The element type is nullable, so each emission may be null and callers must handle that.
     */
    fun lastSync(): Flow<LiveBlackFridayInfoModel?>

    fun getStatus(idLiveBlackFriday: Int): Flow<LiveBlackFridayDrawModel>

    /**
     * Emits Unit only, which signals completion without carrying data.
     */
    fun resetSync(idLiveBlackFriday: Int): Flow<Unit>

    fun getRecord(idLiveBlackFriday: Int): Flow<LiveBlackFridayProductsModel>
}

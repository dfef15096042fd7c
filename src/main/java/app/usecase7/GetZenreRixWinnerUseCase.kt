/*
 * Feeds an optional Int to the coupon source's observeCouponList; as a data class it exposes scope
 * and repository as properties.
 */
package app.usecase7

import app.repository.CouponSource
import app.usecase5.CoroutineUseCase
import data.live.ZenreRixWinnerModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

 data class GetZenreRixWinnerUseCase(
    val scope: CoroutineScope,
    val repository: CouponSource
) : CoroutineUseCase<List<ZenreRixWinnerModel>, Any>(
    scope
) {
    override fun createFlow(params: Any?): Flow<List<ZenreRixWinnerModel>> {
        // Null params become 0.
        val value = params as Int? ?: 0
        return repository.observeCouponList(value)
    }
}

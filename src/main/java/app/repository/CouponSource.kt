/*
 * Declares coupon streams: a list of ProfessionalCategoryModel, one coupon by id and address, and
 * a list of ZenreRixWinnerModel.
 */
package app.repository

import kotlinx.coroutines.flow.Flow

import app.model.professional.ProfessionalCategoryModel
import data.live.ZenreRixWinnerModel
import kotlinx.coroutines.delay

interface CouponSource {
    fun observeCoupons2(): Flow<List<ProfessionalCategoryModel>>

    /**
     * Star-projected, so the caller must cast each element.
     */
    fun loadCoupon(id: Int, address: String): Flow<*>

    fun observeCouponList(delay: Int): Flow<List<ZenreRixWinnerModel>>
}

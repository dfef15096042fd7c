/*
 * Implements CouponSource over ListApi. Two methods return its flows unchanged, while
 * observeCouponList is a one-shot delayed fetch.
 */
package app.data.repository

import app.model.professional.ProfessionalCategoryModel
import app.repository.CouponSource
import app.service.ListApi
import data.live.ZenreRixWinnerModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

class OrderRepository(private val dataSource: ListApi):CouponSource {

    override fun observeCoupons2(): Flow<List<ProfessionalCategoryModel>> = dataSource.listGroups()

    override fun loadCoupon(id: Int, address: String): Flow<*> = dataSource.findGroup(id, address)

    /**
     * The flow waits the given number of seconds before calling listMembers, emits only its first
     * list and then completes. For example, delay = 5 waits five seconds, and delay = 0 or less
     * fetches at once.
     */
    override fun observeCouponList(delay: Int): Flow<List<ZenreRixWinnerModel>> = flow {
        delay(delay.seconds)
       dataSource.listMembers().first().let {
           emit(it)
       }
    }


}

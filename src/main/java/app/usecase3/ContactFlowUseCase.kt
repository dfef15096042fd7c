/*
 * Exposes the record source's coupon stream, typed as AggregationFaqModel, as a parameterless
 * CoroutineUseCase whose Unit argument is never read.
 */
package app.usecase3

import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import faq.AggregationFaqModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ContactFlowUseCase(scope: CoroutineScope, private val repository: RecordSource) : CoroutineUseCase<AggregationFaqModel, Unit>(scope) {
    override fun createFlow(params: Unit?): Flow<AggregationFaqModel> {
        return repository.observeCoupons()
    }
}

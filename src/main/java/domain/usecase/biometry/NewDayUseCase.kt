package domain.usecase.biometry

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class NewDayUseCase constructor(
    scope: CoroutineScope,
    private val repository: OrderSource,
) : CoroutineUseCase<Flow<Any?>>(scope) {

    data class Params(val newDay: Int)

    override fun buildFlow(params: Any?): Flow<Any?> {
        /**
         * Null throws NameRequiredError and other types fail the cast; afterwards params is
         * smart-cast to non-null Params.
         */
        params as Params? ?: throw NameRequiredError()
        return repository.observeCategory(category = params.newDay)
    }

}

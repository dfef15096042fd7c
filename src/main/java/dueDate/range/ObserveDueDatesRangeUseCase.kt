package dueDate.range

import app.repository.FilterSource
import app.live.LiveBlackFridayProductsModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

/**
 * Observes the live's products from the repository for one id and request time.
 */
class ObserveDueDatesRangeUseCase(
    scope: CoroutineScope,
    private val repository: FilterSource
) : CoroutineUseCase<LiveBlackFridayProductsModel, ObserveDueDatesRangeUseCase.RangeParams>(scope) {

    override fun createFlow(params: RangeParams?): Flow<LiveBlackFridayProductsModel> {
        // A null params throws NameRequiredError while the flow is being created, before any flow
        // exists.
        if (params == null) throw NameRequiredError()

        // Passes id first and requestTime second, the reverse of the order declared in
        // RangeParams.
        return repository.observeRange(params.id, params.requestTime)
    }

    data class RangeParams(val requestTime: Int, val id: Int) {
        // String form is labelled "Params" regardless of the class name
        override fun toString(): String = "Params(requestTime=$requestTime, id=$id)"
    }

}

/*
 * Returns a flow of NextDueDatesModel from OrderSource.observeCategory for the day number held in
 * Params.
 */
package domain.usecase.biometry

import app.repository.OrderSource
import duedate.NextDueDatesModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class NewDayUseCase constructor(
    scope: CoroutineScope,
    private val repository: OrderSource,
) : CoroutineUseCase<NextDueDatesModel, NewDayUseCase.Params>(scope) {

    data class Params(val newDay: Int)

    override fun createFlow(params: Params?): Flow<NextDueDatesModel> {
        // Null throws NameRequiredError; afterwards params is smart-cast to non-null Params.
        params ?: throw NameRequiredError()
        /**
         * newDay is passed as the purchaseId argument; no range check happens here, so zero or
         * negative values go through.
         */
        return repository.observeCategory(purchaseId = params.newDay)
    }

}

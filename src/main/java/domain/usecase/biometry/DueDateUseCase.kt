/*
 * Requests a due-date change through OrderSource.getMessage and returns its String flow. Either
 * Params field may be null, and guidBiometry has a default when omitted.
 */
package domain.usecase.biometry

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import duedate.ChangeDueDateModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class DueDateUseCase constructor(
    scope: CoroutineScope,
    private val repository: OrderSource,
) : CoroutineUseCase<String, DueDateUseCase.Params>(scope) {

    data class Params(val dueDate: Int?, val guidBiometry: String? = "")

    override fun createFlow(params: Params?): Flow<String> {
        // A null argument throws NameRequiredError.
        params ?: throw NameRequiredError()
        /**
         * The repository takes ChangeDueDateModel rather than Params, so both fields are copied
         * across one-to-one.
         */
        val changeDueDateModel = ChangeDueDateModel(
            dueDate = params.dueDate,
            guidBiometry = params.guidBiometry
        )
        return repository.getMessage(changeDueDateModel)
    }

}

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
) : CoroutineUseCase<Flow<Any?>>(scope) {

    data class Params(val dueDate: Int?, val guidBiometry: String? = "")

    override fun buildFlow(params: Any?): Flow<Any?> {
        /**
         * A null argument throws NameRequiredError; an argument of any other type fails the cast
         * instead.
         */
        params as Params? ?: throw NameRequiredError()
        /**
         * Both fields are passed through as given, null included.
         */
        val changeDueDateModel = ChangeDueDateModel(
            diaVencimento = params.dueDate,
            guidBiometria = params.guidBiometry
        )
        return repository.getMessage(changeDueDateModel)
    }

}

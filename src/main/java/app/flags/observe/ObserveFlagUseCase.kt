package app.flags.observe

import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import app.documents.PaymentRequestModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ObserveFlagUseCase(
    scope: CoroutineScope,
    val repository: CurrencySource,
) : CoroutineUseCase(scope) {
    override fun run(input: Any?): Flow<PaymentRequestModel> {
        // Null input throws NameRequiredError; a non-null input of any other type throws
        // ClassCastException.
        val inputData = input as PaymentRequestModel? ?: throw NameRequiredError()

        return repository.observeCharges(inputData)
    }
}

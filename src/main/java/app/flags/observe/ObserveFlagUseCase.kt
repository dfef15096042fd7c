/*
 * Wraps repository.observeCharges as a use case that turns a PaymentRequestModel into a
 * GetBilletModel flow.
 */
package app.flags.observe

import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import app.documents.PaymentRequestModel
import invoice.GetBilletModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ObserveFlagUseCase(
    scope: CoroutineScope,
    val repository: CurrencySource,
) : CoroutineUseCase<GetBilletModel, PaymentRequestModel>(scope) {
    override fun createFlow(params: PaymentRequestModel?): Flow<GetBilletModel> {
        // Null params throw NameRequiredError at createFlow time, so no flow is built.
        val inputData = params ?: throw NameRequiredError()

        return repository.observeCharges(inputData)
    }
}

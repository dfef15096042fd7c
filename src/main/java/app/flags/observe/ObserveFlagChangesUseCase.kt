/*
 * Wraps repository.observeDeals as a use case that turns a PaymentRequestModel into a
 * GetPixInformationModel flow.
 */
package app.flags.observe

import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import app.documents.PaymentRequestModel
import invoice.GetPixInformationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ObserveFlagChangesUseCase(
    scope: CoroutineScope,
    val repository: CurrencySource,
) : CoroutineUseCase<GetPixInformationModel, PaymentRequestModel>(scope) {
    override fun createFlow(params: PaymentRequestModel?): Flow<GetPixInformationModel> {
        // Null params throw NameRequiredError from createFlow itself, before any repository call.
        val inputData = params ?: throw NameRequiredError()

        // The repository's flow is returned as is, with no extra mapping or error handling.
        return repository.observeDeals(inputData)
    }
}

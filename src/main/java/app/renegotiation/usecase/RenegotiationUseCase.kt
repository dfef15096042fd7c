/*
 * Turns a renegotiation installment into the repository's observeSort flow of detail models. The
 * installment is wrapped in Params, and a missing Params is rejected.
 */
package app.renegotiation.usecase

import app.repository.CatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import renegotiation.model.RenegotiationDetailModel
import renegotiation.model.RenegotiationInstallmentModel

class RenegotiationUseCase(
    scope: CoroutineScope,
    val repository: CatalogSource
) : CoroutineUseCase<RenegotiationDetailModel, RenegotiationUseCase.Params>(scope = scope) {
    override fun createFlow(parameter: Params?): Flow<RenegotiationDetailModel> {
        // A null parameter bypasses this early return and reaches the throw, raising
        // NameRequiredError synchronously from createFlow.
        parameter?.run {
            return repository.observeSort(renegotiationInstallment)
        }
        throw NameRequiredError()
    }

    /**
     * Wraps the single installment that is passed to observeSort.
     */
    data class Params(val renegotiationInstallment: RenegotiationInstallmentModel)
}

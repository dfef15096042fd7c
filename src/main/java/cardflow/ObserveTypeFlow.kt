/*
 * Turns a Params type string into a terms-model flow from OrderSource.observeHistory; the scope is
 * handed to the CoroutineUseCase base.
 */
package cardflow

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import terms.TermsModel
import payment.error.NameRequiredError

class ObserveTypeFlow(
    scope: CoroutineScope,
    private val repository: OrderSource
) : CoroutineUseCase<List<TermsModel>, ObserveTypeFlow.Params>(
    scope
) {
    override fun createFlow(params: Params?): Flow<List<TermsModel>> {
        // A null params throws NameRequiredError, and only its type field reaches the repository.
        val userId = params ?: throw NameRequiredError()
        return repository.observeHistory(userId.type)
    }

    data class Params(val type: String)
}

/*
 * Turns an integer id into a flow from LocaleSource.observeAddressList; the scope is handed to the
 * CoroutineUseCase base.
 */
package cardflow

import app.repository.LocaleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import terms.TermsModel
import payment.error.NameRequiredError

/**
 * Streams the terms list for the id passed as params.
 */
class ObserveItemFlow(
    scope: CoroutineScope,
    private val repository: LocaleSource
) : CoroutineUseCase<List<TermsModel>?, Int>(
    scope
) {
    override fun createFlow(params: Int?): Flow<List<TermsModel>?> {
        // A null params throws NameRequiredError before the repository is touched, and the flow
        // may emit null lists.
        val userId = params ?: throw NameRequiredError()
        return repository.observeAddressList(userId)
    }
}

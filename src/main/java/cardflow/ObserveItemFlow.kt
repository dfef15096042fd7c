package cardflow

import app.repository.LocaleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

/**
 * Streams the address list for the user id passed as params.
 */
class ObserveItemFlow(
    scope: CoroutineScope,
    private val repository: LocaleSource
) : CoroutineUseCase<CardModel, Int>(
    scope
) {
    override fun createFlow(params: Int?): Flow<CardModel> {
        // A null params throws NameRequiredError before any flow is built.
        val userId = params ?: throw NameRequiredError()
        return repository.observeAddressList(userId)
    }
}

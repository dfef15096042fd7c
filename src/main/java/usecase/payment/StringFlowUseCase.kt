/*
 * Passes a string key to ContentSource.observeContent and returns that content stream. A null key
 * throws NameRequiredError while the flow is being created, before any collection.
 */
package usecase.payment

import app.repository.ContentSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class StringFlowUseCase(
    scope: CoroutineScope,
    private val repository: ContentSource
): CoroutineUseCase<String, String>(scope) {

    override fun createFlow(param:String?): Flow<String> =
        repository.observeContent(param ?: throw NameRequiredError())

}

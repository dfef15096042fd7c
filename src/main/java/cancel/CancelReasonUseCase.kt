/*
 * Wraps one repository call as a coroutine use case: createFlow hands the whole Params object to
 * ArticleSource.isArticleRead and returns its Boolean flow, and the constructor scope goes to the
 * CoroutineUseCase base.
 */
package cancel

import app.repository.ArticleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class CancelReasonUseCase(scope: CoroutineScope,
                          private val repository: ArticleSource) : CoroutineUseCase<Boolean, CancelReasonUseCase.Params>(scope) {

    /**
     * Null params throws NameRequiredError during createFlow itself, before any flow exists to
     * collect.
     */
    override fun createFlow(params: Params?): Flow<Boolean> = params?.let {
        repository.isArticleRead(params)
    } ?: throw NameRequiredError()

    /**
     * No field is read here; the object reaches the repository unchanged.
     */
    data class Params(
        val code: String,
        val reasonForCancellation: Int,
        val descriptionCancellation: String)

}

/*
 * Turns a question code into a stream of one FaqQuestionModel, fetched from the listing source
 * through observeItem.
 */
package app.usecase3

import app.repository.ListingSource
import app.usecase5.CoroutineUseCase
import faq3.FaqQuestionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class CodeUseCase(scope: CoroutineScope, private val repository: ListingSource) : CoroutineUseCase<FaqQuestionModel, CodeUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<FaqQuestionModel> {
        // Missing params raise NameRequiredError. Params has no default code, so every Params
        // carries one.
        val p = params ?: throw NameRequiredError()
        return repository.observeItem(p.code)
    }

    data class Params(val code: Int)
}

/*
 * Asks the listing source whether a question with a given rating is saved, and streams the Boolean
 * answer through CoroutineUseCase.
 */
package app.usecase3

import app.repository.ListingSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class QuestionRatingUseCase(scope: CoroutineScope, private val repository: ListingSource) : CoroutineUseCase<Boolean, QuestionRatingUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<Boolean> {
        // Null params throw NameRequiredError. Otherwise questionId and rating go to isSaved
        // unchanged, in that order.
        val p = params ?: throw NameRequiredError()
        return repository.isSaved(p.questionId, p.rating)
    }

    data class Params(val questionId: Int, val rating: Int)
}

/*
 * Streams paged FAQ questions for one subject id by delegating to the listing source's
 * observePaged inside a CoroutineUseCase.
 */
package app.usecase3

import app.repository.ListingSource
import app.usecase5.CoroutineUseCase
import faq3.FaqQuestionModel
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class IdSubjectUseCase(scope: CoroutineScope, private val repository: ListingSource) : CoroutineUseCase<PagingData<FaqQuestionModel>, IdSubjectUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<PagingData<FaqQuestionModel>> {
        // Null params throw NameRequiredError. Unlike the description search, idSubject has no
        // default, so any Params value is complete.
        val p = params ?: throw NameRequiredError()
        return repository.observePaged(p.idSubject)
    }

    data class Params(val idSubject: Int)
}

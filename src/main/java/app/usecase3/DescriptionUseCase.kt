/*
 * Runs a text search over FAQ questions and returns the paged results as a PagingData flow through
 * CoroutineUseCase.
 */
package app.usecase3

import app.repository.ListingSource
import app.usecase5.CoroutineUseCase
import faq3.FaqQuestionModel
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class DescriptionUseCase(scope: CoroutineScope, private val repository: ListingSource) : CoroutineUseCase<PagingData<FaqQuestionModel>, DescriptionUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<PagingData<FaqQuestionModel>> {
        // Only a null Params object throws NameRequiredError.
        val p = params ?: throw NameRequiredError()
        // A null description is turned into an empty string, so Params() still reaches
        // observeSearch, with "" as its query.
        return repository.observeSearch(p.description.orEmpty())
    }

    data class Params(val description: String? = null)
}

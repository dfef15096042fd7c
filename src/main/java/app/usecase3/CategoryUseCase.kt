/*
 * Turns a category id into a stream of FAQ model lists from the listing source, run through
 * CoroutineUseCase.
 */
package app.usecase3

import app.repository.ListingSource
import app.usecase5.CoroutineUseCase
import faq3.FaqModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class CategoryUseCase(scope: CoroutineScope, private val repository: ListingSource) : CoroutineUseCase<List<FaqModel>, CategoryUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<List<FaqModel>> {
        // Null params throw NameRequiredError before the repository is called. Params has no
        // default category.
        val p = params ?: throw NameRequiredError()
        return repository.observeList(p.idCategory)
    }

    data class Params(val idCategory: Int)
}

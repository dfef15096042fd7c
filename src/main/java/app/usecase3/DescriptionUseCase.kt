package app.usecase3

import app.repository.ListingSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class DescriptionUseCase(scope: CoroutineScope, private val repository: ListingSource) : CoroutineUseCase<PagedResult<ExternalTitle>, DescriptionUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<PagedResult<ExternalTitle>> {
        // A null params object throws NameRequiredError. A null description inside Params is
        // passed on.
        val p = params ?: throw NameRequiredError()
        return repository.observeSearch(p.description)
    }

    data class Params(val description: String? = null)
}

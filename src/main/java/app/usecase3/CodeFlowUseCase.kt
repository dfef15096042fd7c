package app.usecase3

import app.repository.ListingSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class CodeFlowUseCase(scope: CoroutineScope, private val repository: ListingSource) : CoroutineUseCase<Any?, CodeFlowUseCase.Params>(scope) {
    override fun createFlow(params: Params?): Flow<Any?> {
        // Params must still be supplied. Null throws NameRequiredError before favorites are
        // observed for its code.
        params ?: throw NameRequiredError()
        return repository.observeFavorites(params.code)
    }

    data class Params(val code: Int = 0)
}

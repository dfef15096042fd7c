/*
 * Observes range counts from the filter repository for an id, and passes requestTime in as the
 * repository's delay argument.
 */
package usecase.params

import app.quavimex.LiveBlackFridayDrawModel
import app.repository.FilterSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class FetchWithTimeUseCase(
    scope: CoroutineScope,
    private val repository: FilterSource
) : CoroutineUseCase<LiveBlackFridayDrawModel, FetchWithTimeUseCase.Params>(
    scope = scope,
) {
    /**
     * Field order matters, because createFlow destructures by position, taking requestTime first
     * and then id.
     */
    data class Params(
        val requestTime: Int,
        val id: Int,
    )

    override fun createFlow(params: Params?): Flow<LiveBlackFridayDrawModel> {
        /**
         * Null params throws NameRequiredError before the repository is reached.
         */
        val (requestTime, id) = params
            ?: throw NameRequiredError()
        return repository.observeRangeCounts(
            delay = requestTime,
            id = id,
        )
    }
}

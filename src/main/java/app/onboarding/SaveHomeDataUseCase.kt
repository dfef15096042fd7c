/*
 * Stores a HomeDataModel through EntryStore and reports completion as a flow that emits Unit once;
 * null Params throws NameRequiredError before anything is written.
 */
package app.onboarding

import app.home.model.HomeDataModel
import app.repository.EntryStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError

class SaveHomeDataUseCase constructor(
    scope: CoroutineScope,
    private val userCardDataRepository: EntryStore,
) : CoroutineUseCase<Unit, SaveHomeDataUseCase.Params>(scope) {

    data class Params(val homeData: HomeDataModel)

    override fun createFlow(params: Params?): Flow<Unit> {
        params ?: throw NameRequiredError()
        /**
         * The insert runs as soon as createFlow is called, not when the returned flow is
         * collected.
         */
        userCardDataRepository.insertEntry(params.homeData)
        return flowOf(Unit)
    }
}

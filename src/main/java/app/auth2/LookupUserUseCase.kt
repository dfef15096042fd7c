/*
 * Looks up a nullable String for a user name by passing it to the record repository's loadSummary
 * and returning that flow unchanged.
 */
package app.auth2

import app.repository.RecordSyncSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Authenticate user response use case
 */
class LookupUserUseCase(scope: CoroutineScope, repository: RecordSyncSource) : CoroutineUseCase<String?, LookupUserUseCase.Params>(scope) {
    private val authRepository = repository

    /**
     * Login parameters
     *
     * @property userName
     */
    class Params(val userName: String)

    /**
     * A null params throws NullPointerException through !! before loadSummary is reached.
     */
    override fun createFlow(params: Params?): Flow<String?> =
        authRepository.loadSummary(params!!.userName)


}

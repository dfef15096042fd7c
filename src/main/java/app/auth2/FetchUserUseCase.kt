/*
 * Deletes a stored record for a user name and exposes the repository's deletion flow as this use
 * case's result; the scope goes to CoroutineUseCase and only createFlow is overridden.
 */
package app.auth2

import app.repository.RecordSyncSource
import app.usecase5.CoroutineUseCase
import biometric.BiometricAuthModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Authenticate user fetch response use case
 */
class FetchUserUseCase(scope: CoroutineScope, repository: RecordSyncSource) : CoroutineUseCase<Unit, FetchUserUseCase.Params>(scope) {
    private val authRepository = repository

    /**
     * Login parameters
     *
     * @property userName
     */
    class Params(val userName: String)

    /**
     * Wraps the user name in a BiometricAuthModel with an empty string and true as its other
     * arguments, then returns the flow from deleteRecord; a null params throws
     * NullPointerException through !!.
     */
    override fun createFlow(params: Params?): Flow<Unit> =
        authRepository.deleteRecord(BiometricAuthModel(params!!.userName, "", true))

}

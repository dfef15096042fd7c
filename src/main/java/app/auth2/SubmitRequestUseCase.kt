/*
 * Stores a BiometricAuthModel through the record repository and reports completion as a one-value
 * flow.
 */
package app.auth2

import app.repository.RecordSyncSource
import app.usecase5.CoroutineUseCase
import biometric.BiometricAuthModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError

/**
 * Authenticate user response use case
 */
class SubmitRequestUseCase(scope: CoroutineScope, repository: RecordSyncSource) : CoroutineUseCase<Unit, BiometricAuthModel>(scope) {
    private val authRepository = repository


    /**
     * Validates the biometricAuthModel and stores it
     */
    override fun createFlow(params: BiometricAuthModel?): Flow<Unit> {
        // A null model throws NameRequiredError, so insertRecord never sees null.
        if (params == null) {
            throw NameRequiredError()
        }
        // insertRecord runs directly inside createFlow, before any collector exists; its return
        // value is ignored and the returned flow only emits one Unit.
        authRepository.insertRecord(params!!)
        return flowOf(Unit)

    }
}

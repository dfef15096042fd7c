/*
 * Combines a remote login lookup with local stores of saved credentials and session data behind
 * RecordSyncSource. Login clears the user session at once and then hands back the remote Flow. The
 * other credential and session writes are wrapped in cold flows that run only when collected and
 * emit one value when done.
 */
package app.data.repository

import app.repository.RecordSyncSource
import app.service.LookupApi
import app.data.source.BiometricAuthRepository
import app.data.source.SessionLocalDataSource
import auth3.UserTokenModel
import biometric.BiometricAuthModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class AuthRepositoryImpl(
    private val authRemoteDataSource: LookupApi,
    private val authLocalDataSource: BiometricAuthRepository,
    private val sessionLocalDataSource: SessionLocalDataSource
) : RecordSyncSource {

    /**
     * The clearing runs as soon as this method is called, even if the returned Flow is never
     * collected.
     */
    override fun fetchBasket(userName: String, password: String, deviceId: String): Flow<UserTokenModel> {
        sessionLocalDataSource.clearUserSession()
        return authRemoteDataSource.lookupFlow(userName, password, deviceId)
    }

    // Emits the password stored for the user, or null when none is stored
    override fun loadSummary(userName: String) = flow {
        var password: String? = null

        // Only the first emission of the stored list is read. The loop does not stop at a match,
        // so if several entries share a cpf, the last one's password is emitted.
        val models: List<BiometricAuthModel> = authLocalDataSource.observeAll().first()
        models.forEach { model ->
            if (model.cpf == userName) {
                password = model.password
            }
        }
        emit(password)
    }

    override fun insertRecord(biometricAuthModel: BiometricAuthModel) {
        return authLocalDataSource.save(biometricAuthModel)
    }

    override fun deleteRecord(biometricAuthModel: BiometricAuthModel) = flow {
        authLocalDataSource.saveAll(biometricAuthModel)
        emit(Unit)
    }

    override fun refreshCache() = flow {
        sessionLocalDataSource.clearAllSession()
        emit(Unit)
    }

    /**
     * Unlike the call inside fetchBasket, this clearing waits until the flow is collected.
     */
    override fun syncAll() = flow {
        sessionLocalDataSource.clearUserSession()
        emit(Unit)
    }
}

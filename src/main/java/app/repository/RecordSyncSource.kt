package app.repository

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

import biometric.BiometricAuthModel
import auth3.UserTokenModel

interface RecordSyncSource {
    fun deleteItemOnBackend(cardIdToBackendMap: BiometricAuthModel): Flow<Unit>

    /**
     * Unlike deletion, adding returns no Flow.
     */
    fun addItemOnBackend(cardIdToBackendMap: BiometricAuthModel)

    /**
     * The emitted String may be null.
     */
    fun getCartProducts(cartUseCaseParams: String): Flow<String?>

    fun deleteAllFromCache(): Flow<Unit>

    fun syncItemsWithBackend(): Flow<Unit>

    fun getGetTillToken(
        tillId: String,
        deviceId: String,
        currentTill3DigitToken: String,
    ): Flow<UserTokenModel>
}

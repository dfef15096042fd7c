/*
 * Declares sign-in and biometric record calls: fetchBasket trades a user name, password and device
 * id for a UserTokenModel. Records are added synchronously but removed through a Unit flow.
 */
package app.repository

import kotlin.Unit

import kotlinx.coroutines.flow.Flow

import biometric.BiometricAuthModel
import auth3.UserTokenModel

interface RecordSyncSource {
    fun fetchBasket(userName: String, password: String, deviceId: String): Flow<UserTokenModel>

    /**
     * May emit null for a user name.
     */
    fun loadSummary(userName: String): Flow<String?>

    fun insertRecord(biometricAuthModel: BiometricAuthModel)

    fun deleteRecord(biometricAuthModel: BiometricAuthModel): Flow<Unit>

    fun refreshCache(): Flow<Unit>

    fun syncAll(): Flow<Unit>
}

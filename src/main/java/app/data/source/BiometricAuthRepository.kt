package app.data.source

import biometric.BiometricAuthModel
import kotlinx.coroutines.flow.Flow

/** The biometric sign-in records kept on the device. */
interface BiometricAuthRepository {
    fun save(biometricAuthModel: BiometricAuthModel)
    fun observeAll(): Flow<List<BiometricAuthModel>>
    fun saveAll(biometricAuthModel: BiometricAuthModel)
}

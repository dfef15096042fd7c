/*
 * Adapts a CardDao to the biometric auth repository contract. Each write turns the incoming
 * BiometricAuthModel into a BiometricAuthDataLocal, copying the same three fields in order, before
 * calling the DAO. Reads go through observeAll, which relays the DAO's row lists as model lists by
 * way of BiometricAuthFlowCollector.
 */
package app.data.repository2

import app.data.local.BiometricAuthDataLocal
import biometric.BiometricAuthModel
import app.data.source.BiometricAuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import storage.dao.CardDao

class BiometricAuthRepositoryImpl(
    val biometricAuthDao: CardDao
) : BiometricAuthRepository {

    override fun save(biometricAuthModel: BiometricAuthModel) {
        biometricAuthDao.delete(
            BiometricAuthDataLocal(
                biometricAuthModel.cpf,
                biometricAuthModel.password,
                biometricAuthModel.hasAnsweredBiometricRequest
            )
        )
    }

    /**
     * The flow is cold, so getAll is only called when someone collects it. Each list the DAO emits
     * is converted and re-emitted in order on the collecting coroutine.
     */
    override fun observeAll(): Flow<List<BiometricAuthModel>> = flow {
        biometricAuthDao.getAll().collect(BiometricAuthFlowCollector(this))
    }

    override fun saveAll(biometricAuthModel: BiometricAuthModel) {
        biometricAuthDao.deleteAll(
            BiometricAuthDataLocal(
                biometricAuthModel.cpf,
                biometricAuthModel.password,
                biometricAuthModel.hasAnsweredBiometricRequest
            )
        )
    }
}

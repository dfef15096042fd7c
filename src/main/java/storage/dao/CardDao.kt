/*
 * Declares reading all BiometricAuthDataLocal entries as a Flow and deleting one or several of
 * them.
 */
package storage.dao

import app.data.local.BiometricAuthDataLocal
import kotlinx.coroutines.flow.Flow

interface CardDao {

    fun getAll(): Flow<List<BiometricAuthDataLocal>>

    fun deleteAll(vararg settings: BiometricAuthDataLocal)

    fun delete(setting: BiometricAuthDataLocal)
}

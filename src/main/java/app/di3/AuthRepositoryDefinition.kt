package app.di3

import app.data.repository2.BiometricAuthRepositoryImpl
import kotlin.jvm.internal.Reflection
import storage.dao.CardDao

/**
 * The cast throws unless the lookup returns a non-null CardDao.
 */
val AuthRepositoryDefinition: Function2<na0.e_2, ka0.a_2, BiometricAuthRepositoryImpl> = { it, _ -> BiometricAuthRepositoryImpl(it.a(null, Reflection.getOrCreateKotlinClass(CardDao::class.java), null) as CardDao) }

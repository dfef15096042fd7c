/*
 * Koin definition for the biometric auth repository, which is built on the CardDao resolved from
 * the same scope.
 */
package app.di3

import app.data.repository2.BiometricAuthRepositoryImpl
import kotlin.jvm.internal.Reflection
import storage.dao.CardDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BiometricAuthRepositoryDefinition: Function2<Scope, ParametersHolder, BiometricAuthRepositoryImpl> = { it, _ -> BiometricAuthRepositoryImpl(it.get<CardDao>(CardDao::class) as CardDao) }

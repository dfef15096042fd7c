/*
 * Builds a PreferencesStoreImpl on the EncryptedPrefs instance that the Koin scope resolves by
 * class; any parameters are ignored.
 */
package app.di3

import app.data.repository2.PreferencesStoreImpl
import app.storage.EncryptedPrefs
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PreferencesStoreDefinition: Function2<Scope, ParametersHolder, PreferencesStoreImpl> = { it, _ -> PreferencesStoreImpl(it.get<EncryptedPrefs>(EncryptedPrefs::class) as EncryptedPrefs) }

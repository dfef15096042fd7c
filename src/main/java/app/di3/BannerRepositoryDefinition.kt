package app.di3

import app.data.repository2.PreferencesStoreImpl
import app.storage.EncryptedPrefs
import kotlin.jvm.internal.Reflection

/**
 * The cast throws unless the lookup yields a non-null EncryptedPrefs.
 */
val BannerRepositoryDefinition: Function2<na0.e_2, ka0.a_2, PreferencesStoreImpl> = { it, _ -> PreferencesStoreImpl(it.a(null, Reflection.getOrCreateKotlinClass(EncryptedPrefs::class.java), null) as EncryptedPrefs) }

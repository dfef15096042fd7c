/*
 * Declares a Koin module that binds storage, id and local data-source interfaces to single shared
 * instances. Some are built by inline lambdas and others by definition objects that receive the
 * resolving Scope. Koin builds each instance only when it is first requested, so the order of the
 * entries does not matter.
 */
package app.di3

import app.data.source.AppConfigStore
import app.data.source.BiometricAuthRepository
import app.data.source.CardDataSource
import app.data.source.FeatureToggleDataSource
import app.data.source.HomeDataSource
import app.data.source.ItemsSource
import app.data.source.SessionLocalDataSource
import app.data.source.StatusRequestDataSource
import app.keymap.IdProvider
import app.keymap.StringKeyMap
import app.storage.EncryptedPrefs
import app.data.repository2.DeviceCaptchaRepositoryImpl
import app.data.repository2.UserSessionRepository
import app.data.repository2.UserSessionRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val LocalDataModule: Module = module {
    single<IdProvider>(definition = DeviceIdProviderDefinition)

    single<EncryptedPrefs>(definition = PreferencesDefinition)

    single<StringKeyMap> { StringKeyMap() }

    // Koin resolves each get() by the type of the matching constructor parameter, so each of those
    // types must also be bound in a loaded module.
    single<ItemsSource> { UserSessionRepository(get(), get(), get()) }

    single<SessionLocalDataSource> { UserSessionRepositoryImpl(get()) }

    single<AppConfigStore> { DeviceCaptchaRepositoryImpl(get()) }

    single<StatusRequestDataSource>(definition = StatusRequestRepositoryDefinition)

    single<BiometricAuthRepository>(definition = BiometricAuthRepositoryDefinition)

    single<CardDataSource>(definition = PreferencesStoreDefinition)

    single<HomeDataSource>(definition = HomeDataRepositoryDefinition)

    single<FeatureToggleDataSource>(definition = FeatureToggleRepositoryImplDefinition)

}

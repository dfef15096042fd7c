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
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding is a Koin single, so one instance is built on first request and then shared.
 * Callers resolve by the type argument, not by the provider object's name.
 */
val AppModule2: Module = module {
    single<IdProvider>(definition = AppHttpClientProvider)

    single<EncryptedPrefs>(definition = AppPreferencesProvider)

    single<StringKeyMap>(definition = AppConstantsProvider)

    single<ItemsSource>(definition = AppFilterProvider)

    single<SessionLocalDataSource>(definition = AuthPrefsProvider)

    single<AppConfigStore>(definition = OnboardingPrefsProvider)

    single<StatusRequestDataSource>(definition = PaymentRepositoryProvider2)

    single<BiometricAuthRepository>(definition = AuthRepositoryProvider)

    single<CardDataSource>(definition = BannerRepositoryProvider)

    single<HomeDataSource>(definition = CheckoutRepositoryProvider)

    single<FeatureToggleDataSource>(definition = PaymentRepositoryProvider)

}

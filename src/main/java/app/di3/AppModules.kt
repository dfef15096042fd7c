/*
 * Registers one Koin module that binds each repository-facing interface to a singleton and pulls
 * in four more modules through includes. Each binding is built either by a named definition kept
 * in its own file or by an inline constructor lambda. The type argument of each single is the only
 * key callers can ask Koin for; the concrete class behind it is not registered under its own type.
 * Singletons are built lazily on first request by default, so a missing dependency fails only when
 * that type is first resolved.
 */
package app.di3

import app.repository.AdSource
import app.repository.AppConfigSource
import app.repository.AppStateSource
import app.repository.ArticleSource
import app.repository.BannerSource
import app.repository.CatalogSource
import app.repository.ContentSource
import app.repository.CouponSource
import app.repository.CurrencySource
import app.repository.DealSource
import app.repository.EntryStore
import app.repository.FilterSource
import app.repository.HistorySource
import app.repository.ItemSyncStore
import app.repository.LinkSource
import app.repository.ListingSource
import app.repository.LocaleSource
import app.repository.NotificationSource
import app.repository.OrderSource
import app.repository.PreferenceStore
import app.repository.ProductCatalogSource
import app.repository.ProductSearchSource
import app.repository.ProfileSettingsSource
import app.repository.ProfileSource
import app.repository.ProgressSource
import app.repository.RecordSource
import app.repository.RecordSyncSource
import app.repository.SettingsStore
import app.repository.ShippingSource
import app.repository.TokenSource
import app.repository.ToggleSource
import app.data.repository.AggregationRepositoryImpl
import app.data.repository.PreSaleRepository
import app.data.repository.RemoteRepository2
import app.data.repository.VerificationRepository
import org.koin.dsl.module

val AppModules = module {
    // A named definition is a lambda run in Koin's scope; here it runs once, when BannerSource is
    // first resolved, and every later request reuses its result.
    single<BannerSource>(definition = AddressRemoteRepositoryDefinition)
    single<CatalogSource>(definition = InstallmentRepositoryDefinition)
    single<ArticleSource>(definition = StoreRepositoryDefinition)
    single<LinkSource>(definition = DigitizationRepositoryDefinition)
    // includes merges the given module's definitions into this one, so loading AppModules is
    // enough to load them too.
    includes(CustomerDataSourceSingleDefinition)
    single<ListingSource>(definition = PagingRepositoryDefinition)
    single<HistorySource>(definition = FeatureToggleRepositoryDefinition)
    single<ItemSyncStore>(definition = StatusRepositoryDefinition)
    single<ToggleSource>(definition = EmailRepositoryFactory)
    single<RecordSyncSource>(definition = GatewayServiceDefinition)
    single<AdSource>(definition = DetailRepositoryDefinition)
    // Inline form: get() resolves the constructor parameter by its declared type, so that type
    // must be registered in a loaded module or resolution throws when DealSource is first
    // requested.
    single<DealSource> { PreSaleRepository(get()) }
    single<FilterSource>(definition = AddressRepositoryDefinition2)
    single<TokenSource>(definition = SessionRepositoryDefinition)
    single<LocaleSource>(definition = RemoteRepositoryDefinition)
    includes(CardOrderRepositorySingleDefinition)
    single<RecordSource> { AggregationRepositoryImpl(get()) }
    // The definition builds a UserCardRepositoryImpl, reachable here only through EntryStore.
    single<EntryStore>(definition = BalanceServiceDefinition)
    single<OrderSource>(definition = AppDataRepositoryDefinition)
    single<SettingsStore>(definition = PreferenceRepositoryDefinition)
    single<CurrencySource> { RemoteRepository2(get()) }
    single<CouponSource>(definition = PedidoRepositoryDefinition)
    single<NotificationSource>(definition = ClientRepositoryDefinition)
    single<AppConfigSource>(definition = RemoteConfigRepositoryImplFactory)
    single<ContentSource>(definition = SaleRepositoryFactory)
    single<ProfileSource>(definition = ModelRepositoryDefinition)
    single<ProductCatalogSource>(definition = ContactRepositoryDefinition)
    includes(ProductDetailsRepositorySingleDefinition)
    single<ProfileSettingsSource>(definition = AccountRepositoryDefinition)
    single<ProgressSource> { VerificationRepository(get()) }
    includes(CustomerRepositorySingleDefinition)
}

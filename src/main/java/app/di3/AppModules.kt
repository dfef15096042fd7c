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
import org.koin.dsl.module

/**
 * Each entry is a Koin single, so there is one shared instance per container. It is built on first
 * request and bound only under the interface type in angle brackets, so asking for an
 * implementation class will not find it. A definition's own dependencies are resolved when its
 * instance is first built, not when the module loads.
 */
val AppModules = module {
    single<BannerSource>(definition = BannerSourceDefinition)
    single<CatalogSource>(definition = CatalogSourceDefinition)
    single<ArticleSource>(definition = ArticleSourceDefinition)
    single<LinkSource>(definition = LinkSourceDefinition)
    single<ProductSearchSource>(definition = ProductSearchSourceDefinition)
    single<ListingSource>(definition = ListingSourceDefinition)
    single<HistorySource>(definition = HistorySourceDefinition)
    single<ItemSyncStore>(definition = ItemSyncStoreDefinition)
    single<ToggleSource>(definition = ToggleSourceDefinition)
    single<RecordSyncSource>(definition = RecordSyncSourceDefinition)
    single<AdSource>(definition = AdSourceDefinition)
    single<DealSource>(definition = DealSourceDefinition)
    single<FilterSource>(definition = FilterSourceDefinition)
    single<TokenSource>(definition = TokenSourceDefinition)
    single<LocaleSource>(definition = LocaleSourceDefinition)
    // The definition builds a UserCardRepositoryImpl. This compiles only because that class is an
    // AppStateSource, and here it is reachable only through that interface.
    single<AppStateSource>(definition = BalanceServiceDefinition)
    single<RecordSource>(definition = RecordSourceDefinition)
    single<EntryStore>(definition = EntryStoreDefinition)
    single<OrderSource>(definition = OrderSourceDefinition)
    single<SettingsStore>(definition = SettingsStoreDefinition)
    single<CurrencySource>(definition = CurrencySourceDefinition)
    single<CouponSource>(definition = CouponSourceDefinition)
    single<NotificationSource>(definition = NotificationSourceDefinition)
    single<AppConfigSource>(definition = AppConfigSourceDefinition)
    single<ContentSource>(definition = ContentSourceDefinition)
    single<ProfileSource>(definition = ProfileSourceDefinition)
    single<ProductCatalogSource>(definition = ProductCatalogSourceDefinition)
    single<ShippingSource>(definition = ShippingSourceDefinition)
    single<ProfileSettingsSource>(definition = ProfileSettingsSourceDefinition)
    single<ProgressSource>(definition = ProgressSourceDefinition)
    single<PreferenceStore>(definition = PreferenceStoreDefinition)
}

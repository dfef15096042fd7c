package app.di3

import app.service.AuthApi
import app.service.BillingApi
import app.service.CatalogApi
import app.service.ContactApi
import app.service.DataApi
import app.service.DeviceApi
import app.service.FlagApi
import app.service.ImportApi
import app.service.ItemApi
import app.service.ListApi
import app.service.LocalStore
import app.service.LookupApi
import app.service.MediaApi
import app.service.MessageApi
import app.service.MetricsApi
import app.service.OrderApi
import app.service.PermissionApi
import app.service.PingApi
import app.service.ProfileApi
import app.service.ReportApi
import app.service.RouteApi
import app.service.ScheduleApi
import app.service.SearchApi
import app.service.SearchIndexApi
import app.service.SyncApi
import br.com.garnovel.data_remote.service.AccountWebService
import br.com.garnovel.data_remote.service.AddressWebService
import br.com.garnovel.data_remote.service.AggregationWebService
import br.com.garnovel.data_remote.service.AppInvoiceWebService
import br.com.garnovel.data_remote.service.AuthGuestWebService
import br.com.garnovel.data_remote.service.AuthWebService
import br.com.garnovel.data_remote.service.CardWebService
import br.com.garnovel.data_remote.service.ClientManagementWebService
import br.com.garnovel.data_remote.service.CommunicationService
import br.com.garnovel.data_remote.service.DigitizationWebService
import br.com.garnovel.data_remote.service.FaqWebService
import br.com.garnovel.data_remote.service.ManagementWebService
import br.com.garnovel.data_remote.service.MasterDataManagementWebService
import br.com.garnovel.data_remote.service.MasterDataWebService
import br.com.garnovel.data_remote.service.OrdersWebService
import br.com.garnovel.data_remote.service.PaymentWebService
import br.com.garnovel.data_remote.service.ProductWebService
import br.com.garnovel.data_remote.service.RequestWebService
import br.com.garnovel.data_remote.service.SaleWebService
import br.com.garnovel.data_remote.service.ServiceWebService
import br.com.garnovel.data_remote.service.SolicitationWebService
import br.com.garnovel.data_remote.service.UserWebService
import br.com.garnovel.data_remote.service.VerifyDataWebService
import app.auth.ApiRepository
import app.auth.RequestExecutor
import org.koin.dsl.bind
import org.koin.dsl.module
import app.stream.DelegatingInputStream
import okhttp3.OkHttpClient

/**
 * Registers the HTTP setup, every remote web service and the APIs built on them as singletons.
 */
val remoteServicesModule = module {
    // Every lookup of DelegatingInputStream returns this one instance, so all consumers reading
    // from it share the same stream position.
    single<DelegatingInputStream>(definition = CertificateStreamDefinition.instance)
    // Registered under type OkHttpClient with no qualifier, so one OkHttpClient instance serves every lookup of that
    // type.
    single<OkHttpClient>(definition = SingleHttpClientDefinition.instance)
    // The lookup key is the single<...> type argument, not the definition object's name. Several
    // definition names here do not match the type they register.
    single<AuthWebService>(definition = AuthWebServiceFactory.instance)
    single<AuthGuestWebService>(definition = AuthGuestWebServiceDefinition.instance)
    single<AggregationWebService>(definition = SingleAggregationWebServiceDefinition.instance)
    single<AddressWebService>(definition = SingleAddressWebServiceDefinition.instance)
    single<MasterDataWebService>(definition = MasterDataRetrofitDefinition.instance)
    single<ManagementWebService>(definition = ManagementRetrofitDefinition.instance)
    single<DigitizationWebService>(definition = DigitizationRetrofitDefinition.instance)
    single<CommunicationService>(definition = CommunicationRetrofitDefinition.instance)
    single<SolicitationWebService>(definition = SolicitationWebServiceDefinition.instance)
    single<RequestWebService>(definition = RequestWebServiceDefinition.instance)
    single<CardWebService>(definition = CardWebServiceDefinition.instance)
    single<UserWebService>(definition = UserWebServiceFactory.instance)
    single<ClientManagementWebService>(definition = ClientManagementWebServiceFactory.instance)
    single<AppInvoiceWebService>(definition = AppInvoiceWebServiceFactory.instance)
    single<FaqWebService>(definition = FaqWebServiceFactory.instance)
    single<ProductWebService>(definition = ProductWebServiceDefinition.instance)
    single<SaleWebService>(definition = SaleWebServiceDefinition.instance)
    single<VerifyDataWebService>(definition = VerifyDataWebServiceDefinition.instance)
    single<OrdersWebService>(definition = OrdersWebServiceDefinition.instance)
    single<AccountWebService>(definition = AccountWebServiceProvider.instance)
    single<MasterDataManagementWebService>(definition = MasterDataManagementWebServiceProvider.instance)
    single<ServiceWebService>(definition = ServiceWebServiceProvider.instance)
    single<PaymentWebService>(definition = PaymentWebServiceProvider.instance)
    single<ManagementWebService>(definition = ManagementWebServiceDefinition.instance)
    // The bind lets this one singleton also answer lookups for RequestExecutor, so both types
    // resolve to the same instance, not two separate objects.
    single<ApiRepository>(definition = NetworkModuleDefinition.instance) bind RequestExecutor::class
    single<LocalStore>(definition = FirebaseRepositoryDefinition.instance)
    // Each single is built lazily on its first lookup and then reused. The APIs below may
    // therefore depend on definitions declared above, below or in other loaded modules, and
    // declaration order does not set creation order.
    single<LookupApi>(definition = SingleAuthServiceDefinition.instance)
    single<DataApi>(definition = SingleAggregationRepositoryDefinition.instance)
    single<ReportApi>(definition = AddressWebServiceDefinition.instance)
    single<MediaApi>(definition = MasterDataWebServiceDefinition.instance)
    single<ImportApi>(definition = RequestServiceDefinition.instance)
    single<MessageApi>(definition = DigitizationServiceDefinition.instance)
    single<DeviceApi>(definition = SolicitationRepositorySingleDefinition.instance)
    single<ItemApi>(definition = CardRepositorySingleDefinition.instance)
    single<ProfileApi>(definition = ClientManagementRepositorySingleDefinition.instance)
    single<PermissionApi>(definition = UserRemoteSourceFactory.instance)
    single<RouteApi>(definition = AppInvoiceRemoteSourceFactory.instance)
    single<ScheduleApi>(definition = FaqRemoteSourceFactory.instance)
    single<SearchApi>(definition = AuthGuestServiceDefinition.instance)
    // ProductWebServiceDefinition2 is a separate definition object from the
    // ProductWebServiceDefinition used for the ProductWebService registration above.
    single<OrderApi>(definition = ProductWebServiceDefinition2.instance)
    single<SearchIndexApi>(definition = SaleRepositoryDefinition.instance)
    single<ContactApi>(definition = CommunicationServiceDefinition.instance)
    single<FlagApi>(definition = VerifyDataRepositoryDefinition.instance)
    single<AuthApi>(definition = AccountDataSourceProvider.instance)
    single<BillingApi>(definition = OrdersDataSourceProvider.instance)
    single<ListApi>(definition = MasterDataManagementDataSourceProvider.instance)
    single<CatalogApi>(definition = ServiceWebServiceDefinition.instance)
    single<PingApi>(definition = ClientManagementWebServiceDefinition.instance)
    single<MetricsApi>(definition = PaymentWebServiceDefinition.instance)
    single<SyncApi>(definition = SingleManagementServiceDefinition.instance)
}

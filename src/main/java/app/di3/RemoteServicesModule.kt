/*
 * Declares a Koin module whose own definitions are all singletons: an input stream and one
 * OkHttpClient, the remote web services, and then the API interfaces that callers inject. Each
 * single is keyed by its type argument with no qualifier. It is built on its first lookup and then
 * reused for the life of the Koin container. Definitions held in other modules are merged in
 * through includes, so loading this module also loads them.
 */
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
import account.address.AddressRepositoryImpl
import account.address.MasterDataRepository
import account.address.OrdersRepository
import app.auth.ApiRepository
import app.auth.RequestExecutor
import org.koin.dsl.bind
import org.koin.dsl.module
import app.stream.DelegatingInputStream
import okhttp3.OkHttpClient

/**
 * Registers the HTTP setup, every remote web service and the APIs built on them as singletons.
 */
val RemoteServicesModule = module {
    // Created once, on first request; every later lookup of DelegatingInputStream receives this
    // same object, not a fresh stream.
    single<DelegatingInputStream>(definition = CertificateStreamDefinition)
    // Registered under type OkHttpClient with no qualifier, so one OkHttpClient instance serves every lookup of that
    // type.
    single<OkHttpClient>(definition = SingleHttpClientDefinition)
    // Each web service here is found only through the interface named in its type argument, so a
    // request for an implementing class instead finds no definition.
    single<AuthWebService>(definition = AuthWebServiceFactory)
    single<AuthGuestWebService>(definition = AuthGuestWebServiceDefinition)
    single<AggregationWebService>(definition = SingleAggregationWebServiceDefinition)
    single<AddressWebService>(definition = SingleAddressWebServiceDefinition)
    single<MasterDataWebService>(definition = MasterDataRetrofitDefinition)
    single<ManagementWebService>(definition = ManagementRetrofitDefinition)
    single<DigitizationWebService>(definition = DigitizationRetrofitDefinition)
    single<CommunicationService>(definition = CommunicationRetrofitDefinition)
    // includes adds another module's definitions, which become available when this module is
    // loaded, whatever kind of definition each one is.
    includes(SolicitationWebServiceDefinition)
    includes(RequestWebServiceDefinition)
    includes(CardWebServiceDefinition)
    single<UserWebService>(definition = UserWebServiceFactory)
    single<ClientManagementWebService>(definition = ClientManagementWebServiceFactory)
    single<AppInvoiceWebService>(definition = AppInvoiceWebServiceFactory)
    single<FaqWebService>(definition = FaqWebServiceFactory)
    single<ProductWebService>(definition = ProductWebServiceDefinition)
    single<SaleWebService>(definition = SaleWebServiceDefinition)
    single<VerifyDataWebService>(definition = VerifyDataWebServiceDefinition)
    single<OrdersWebService>(definition = OrdersWebServiceDefinition)
    single<AccountWebService>(definition = AccountWebServiceProvider)
    single<MasterDataManagementWebService>(definition = MasterDataManagementWebServiceProvider)
    single<ServiceWebService>(definition = ServiceWebServiceProvider)
    single<PaymentWebService>(definition = PaymentWebServiceProvider)
    single<ManagementWebService>(definition = ManagementWebServiceDefinition)
    // bind adds a second lookup key, so requests for ApiRepository and for RequestExecutor both
    // get the same single instance; the returned object has to be a RequestExecutor, or the cast
    // at lookup fails.
    single<ApiRepository>(definition = NetworkModuleDefinition) bind RequestExecutor::class
    single<LocalStore>(definition = FirebaseRepositoryDefinition)
    // The API layer starts here: each interface is mapped to one definition, and the type
    // argument, not the runtime class of the built object, is what a caller must request.
    single<LookupApi>(definition = SingleAuthServiceDefinition)
    single<DataApi>(definition = SingleAggregationRepositoryDefinition)
    single<ReportApi>(definition = AddressRepositoryDefinition)
    single<MediaApi>(definition = MasterDataWebServiceDefinition)
    single<ImportApi>(definition = RequestServiceDefinition)
    single<MessageApi>(definition = DigitizationServiceDefinition)
    includes(SolicitationRepositorySingleDefinition)
    includes(CardRepositorySingleDefinition)
    includes(ClientManagementRepositorySingleDefinition)
    single<PermissionApi>(definition = UserRemoteSourceFactory)
    single<RouteApi>(definition = AppInvoiceRemoteSourceFactory)
    single<ScheduleApi>(definition = FaqRemoteSourceFactory)
    single<SearchApi>(definition = GuestAuthRepositoryDefinition)
    single<OrderApi>(definition = ProductWebServiceDefinition2)
    single<SearchIndexApi>(definition = SaleRepositoryDefinition)
    single<ContactApi>(definition = ContactCommunicationRepositoryDefinition)
    single<FlagApi>(definition = VerifyDataRepositoryDefinition)
    // get() resolves the constructor's argument by its parameter type from this same container; if
    // nothing is registered for that type, the first lookup of AuthApi throws rather than module
    // loading failing.
    single<AuthApi> { AddressRepositoryImpl(get()) }
    // Same pattern: OrdersRepository's dependency is resolved only when BillingApi is first
    // requested.
    single<BillingApi> { OrdersRepository(get()) }
    single<ListApi> { MasterDataRepository(get()) }
    single<CatalogApi>(definition = ServiceWebServiceDefinition)
    single<PingApi>(definition = NpsRepositoryDefinition)
    single<MetricsApi>(definition = PaymentWebServiceDefinition)
    // Declaration order does not decide resolution; Koin matches by type when a lookup happens, so
    // a single may appear before the singles it depends on.
    single<SyncApi>(definition = BlackFridayRepositoryDefinition)
}

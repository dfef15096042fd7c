/*
 * Koin definition wrapping the scope's AppInvoiceWebService in a new InvoiceRepository.
 */
package app.di3

import br.com.garnovel.data_remote.service.AppInvoiceWebService
import account.address.InvoiceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppInvoiceRemoteSourceFactory : Function2<Scope, ParametersHolder, InvoiceRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InvoiceRepository {
        // Koin throws if no AppInvoiceWebService definition can be resolved from this scope, so
        // one must be loaded before this runs.
        val webService = scope.get<AppInvoiceWebService>(AppInvoiceWebService::class) as AppInvoiceWebService
        return InvoiceRepository(webService)
    }
}

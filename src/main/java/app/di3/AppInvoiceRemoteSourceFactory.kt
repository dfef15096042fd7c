package app.di3

import br.com.garnovel.data_remote.service.AppInvoiceWebService
import account.address.InvoiceRepository

object AppInvoiceRemoteSourceFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, InvoiceRepository> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): InvoiceRepository {
        // Wraps whatever AppInvoiceWebService the scope resolves; a null or mistyped result fails
        // the cast.
        val webService = scope.a(null, AppInvoiceWebService::class, null) as AppInvoiceWebService
        return InvoiceRepository(webService)
    }
}

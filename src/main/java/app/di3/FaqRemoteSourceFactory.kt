package app.di3

import br.com.garnovel.data_remote.service.FaqWebService
import account.address.FaqRepository

object FaqRemoteSourceFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, FaqRepository> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): FaqRepository {
        // FaqRepository wraps the FaqWebService from the scope; a null result fails the cast.
        val webService = scope.a(null, FaqWebService::class, null) as FaqWebService
        return FaqRepository(webService)
    }
}

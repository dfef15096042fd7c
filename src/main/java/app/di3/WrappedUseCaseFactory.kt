package app.di3

import app.data.repository.SaleRepository
import app.service.SearchIndexApi

object WrappedUseCaseFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, SaleRepository> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): SaleRepository {
        // SaleRepository depends only on SearchIndexApi, which the scope must provide.
        val searchIndexApi = scope.a(null, SearchIndexApi::class, null) as SearchIndexApi
        return SaleRepository(searchIndexApi)
    }
}

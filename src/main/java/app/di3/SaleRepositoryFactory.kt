/*
 * Builds a SaleRepository from the container's SearchIndexApi binding, ignoring injection
 * parameters.
 */
package app.di3

import app.data.repository.SaleRepository
import app.service.SearchIndexApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaleRepositoryFactory : Function2<Scope, ParametersHolder, SaleRepository> {
    /**
     * Each call looks SearchIndexApi up again, so whether instances are shared depends on how that
     * binding is declared.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SaleRepository {
        // SaleRepository depends only on SearchIndexApi, which the scope must provide.
        val searchIndexApi = scope.get<SearchIndexApi>(SearchIndexApi::class) as SearchIndexApi
        return SaleRepository(searchIndexApi)
    }
}

/*
 * Builds a new ApiService on each invoke from the caller's CoroutineScope and the
 * ProductCatalogSource resolved in the Koin scope.
 */
package app.di3

import usecase2.ApiService
import app.repository.ProductCatalogSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiServiceFactory : Function2<Scope, ParametersHolder, ApiService> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ApiService {
        // Parameter index 0 must be a CoroutineScope, else the cast throws.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return ApiService(
            scope, koinScope.get<ProductCatalogSource>(ProductCatalogSource::class) as ProductCatalogSource)
    }
}

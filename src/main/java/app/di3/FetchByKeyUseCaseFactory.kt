/*
 * Builds a new FetchByKeyUseCase per call from the CoroutineScope parameter and the
 * ProductCatalogSource resolved through the Koin scope.
 */
package app.di3

import app.loan.usecase.FetchByKeyUseCase
import app.repository.ProductCatalogSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FetchByKeyUseCaseFactory : Function2<Scope, ParametersHolder, FetchByKeyUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): FetchByKeyUseCase {
        // The scope must sit at parameter index 0; other types make the cast throw
        // ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return FetchByKeyUseCase(
            scope, koinScope.get<ProductCatalogSource>(ProductCatalogSource::class) as ProductCatalogSource)
    }
}

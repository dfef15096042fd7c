/*
 * Koin definition building a FaqRepository around the FaqWebService resolved from the scope;
 * resolution throws if no FaqWebService definition is loaded.
 */
package app.di3

import br.com.garnovel.data_remote.service.FaqWebService
import account.address.FaqRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FaqRemoteSourceFactory : Function2<Scope, ParametersHolder, FaqRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FaqRepository {
        val webService = scope.get<FaqWebService>(FaqWebService::class) as FaqWebService
        return FaqRepository(webService)
    }
}

/*
 * Koin definition building a UserRepositoryImpl around the scope's UserWebService; Koin throws
 * during resolution if no UserWebService definition is loaded.
 */
package app.di3

import br.com.garnovel.data_remote.service.UserWebService
import account.address.UserRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserRemoteSourceFactory : Function2<Scope, ParametersHolder, UserRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserRepositoryImpl {
        val webService = scope.get<UserWebService>(UserWebService::class) as UserWebService
        return UserRepositoryImpl(webService)
    }
}

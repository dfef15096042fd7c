/*
 * Resolves the FlagApi from the Koin scope by class and hands it to a new EmailRepositoryImpl; the
 * parameters holder is not read.
 */
package app.di3

import app.data.repository.EmailRepositoryImpl
import app.service.FlagApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmailRepositoryFactory : Function2<Scope, ParametersHolder, EmailRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EmailRepositoryImpl {
        val flagApi = scope.get<FlagApi>(FlagApi::class) as FlagApi
        return EmailRepositoryImpl(flagApi)
    }
}

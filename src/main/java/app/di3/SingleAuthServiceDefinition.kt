/*
 * Supplies an AuthRepositoryImpl wrapping the unqualified AuthWebService from the Koin scope.
 * Without an AuthWebService binding, Koin fails when this definition runs.
 */
package app.di3

import account.address.AuthRepositoryImpl
import br.com.garnovel.data_remote.service.AuthWebService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleAuthServiceDefinition : Function2<Scope, ParametersHolder, AuthRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AuthRepositoryImpl {
        return AuthRepositoryImpl(
            p1.get(
                AuthWebService::class,
                null
            )
        )
    }
}

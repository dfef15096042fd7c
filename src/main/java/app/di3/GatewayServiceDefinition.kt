/*
 * Builds an AuthRepositoryImpl from three dependencies that the Koin scope resolves by type. Each
 * one must already be registered, or resolution fails.
 */
package app.di3

import app.data.repository.AuthRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object GatewayServiceDefinition : Function2<Scope, ParametersHolder, AuthRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthRepositoryImpl = AuthRepositoryImpl(p1.get(), p1.get(), p1.get())
}

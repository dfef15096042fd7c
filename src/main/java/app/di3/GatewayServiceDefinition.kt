package app.di3

import app.data.repository.AuthRepositoryImpl
import ka0.a_2
import org.koin.core.scope.Scope

object GatewayServiceDefinition : Function2<Scope, a_2, AuthRepositoryImpl> {
    /**
     * All three constructor arguments are resolved from the scope by their parameter type.
     */
    override fun invoke(p1: Scope, p2: a_2): AuthRepositoryImpl = AuthRepositoryImpl(p1.get(), p1.get(), p1.get())
}

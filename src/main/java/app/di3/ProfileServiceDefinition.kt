package app.di3

import app.data.repository.ClientRepositoryImpl
import ka0.a_2
import org.koin.core.scope.Scope

object ProfileServiceDefinition : Function2<Scope, a_2, ClientRepositoryImpl> {
    /**
     * The constructor argument is resolved from the scope by its declared type.
     */
    override fun invoke(p1: Scope, p2: a_2): ClientRepositoryImpl = ClientRepositoryImpl(p1.get())
}

package app.di3

import account.address.AddressRepository
import ka0.a_2
import org.koin.core.scope.Scope

object AddressWebServiceDefinition : Function2<Scope, a_2, AddressRepository> {
    /**
     * The repository's single dependency is looked up in the scope by type.
     */
    override fun invoke(p1: Scope, p2: a_2): AddressRepository = AddressRepository(p1.get())
}

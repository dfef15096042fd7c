/*
 * Koin definition that builds an AddressRepository from one constructor dependency, resolved from
 * the scope by inferred type.
 */
package app.di3

import account.address.AddressRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AddressRepositoryDefinition : Function2<Scope, ParametersHolder, AddressRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AddressRepository = AddressRepository(p1.get())
}

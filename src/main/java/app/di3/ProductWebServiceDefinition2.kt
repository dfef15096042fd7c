/*
 * Koin definition that builds a ProductRepository whose single constructor dependency is resolved
 * from the scope by type.
 */
package app.di3

import account.address.ProductRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ProductWebServiceDefinition2 : Function2<Scope, ParametersHolder, ProductRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ProductRepository(p1.get())
}

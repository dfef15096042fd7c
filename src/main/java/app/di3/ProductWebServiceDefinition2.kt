package app.di3

import account.address.ProductRepository
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds a ProductRepository; its dependency comes from the scope, failing if unregistered.
 */
internal object ProductWebServiceDefinition2 : Function2<Scope, a_2, ProductRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = ProductRepository(p1.get())
}

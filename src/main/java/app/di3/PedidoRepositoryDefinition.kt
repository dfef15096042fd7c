package app.di3

import app.data.repository.OrderRepository
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds an OrderRepository; its dependency comes from the scope, failing if unregistered.
 */
internal object PedidoRepositoryDefinition : Function2<Scope, a_2, OrderRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = OrderRepository(p1.get())
}

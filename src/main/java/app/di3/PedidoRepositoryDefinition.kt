/*
 * Koin definition that builds an OrderRepository from one dependency the scope resolves by
 * inferred type.
 */
package app.di3

import app.data.repository.OrderRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PedidoRepositoryDefinition : Function2<Scope, ParametersHolder, OrderRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = OrderRepository(p1.get())
}

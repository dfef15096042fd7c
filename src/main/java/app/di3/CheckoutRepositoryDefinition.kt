package app.di3

import app.data.repository2.HomeDataRepository
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds a HomeDataRepository; its one dependency is resolved from the scope by inferred type.
 */
internal object CheckoutRepositoryDefinition : Function2<Scope, a_2, HomeDataRepository> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = HomeDataRepository(p1.get())
}

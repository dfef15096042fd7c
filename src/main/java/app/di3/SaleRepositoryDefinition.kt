package app.di3

import account.address.SaleRepositoryImpl
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds a SaleRepositoryImpl; its dependency comes from the scope, failing if unregistered.
 */
internal object SaleRepositoryDefinition : Function2<Scope, a_2, SaleRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = SaleRepositoryImpl(p1.get())
}

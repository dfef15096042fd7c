package app.di3

import app.data.repository.AccountRepositoryImpl
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds an AccountRepositoryImpl; its dependency comes from the scope, failing if unregistered.
 */
internal object AddressRepositoryDefinition : Function2<Scope, a_2, AccountRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = AccountRepositoryImpl(p1.get())
}

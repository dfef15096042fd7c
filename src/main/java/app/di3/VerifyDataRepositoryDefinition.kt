package app.di3

import account.address.VerifyDataRepositoryImpl
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds a VerifyDataRepositoryImpl; its dependency comes from the scope, failing if unregistered.
 */
internal object VerifyDataRepositoryDefinition : Function2<Scope, a_2, VerifyDataRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = VerifyDataRepositoryImpl(p1.get())
}

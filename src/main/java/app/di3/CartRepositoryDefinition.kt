package app.di3

import app.data.repository.SessionRepositoryImpl
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds a SessionRepositoryImpl; its dependency comes from the scope, failing if unregistered.
 */
internal object CartRepositoryDefinition : Function2<Scope, a_2, SessionRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = SessionRepositoryImpl(p1.get())
}

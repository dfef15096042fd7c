package app.di3

import app.data.repository2.FeatureToggleRepositoryImpl
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Builds a FeatureToggleRepositoryImpl; its dependency comes from the scope, failing if
 * unregistered.
 */
internal object PaymentRepositoryDefinition : Function2<Scope, a_2, FeatureToggleRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = FeatureToggleRepositoryImpl(p1.get())
}

/*
 * Builds a FeatureToggleRepositoryImpl, resolving its one constructor argument from the Koin scope
 * by type; any parameters go unused.
 */
package app.di3

import app.data.repository2.FeatureToggleRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object FeatureToggleRepositoryImplDefinition : Function2<Scope, ParametersHolder, FeatureToggleRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = FeatureToggleRepositoryImpl(p1.get())
}

/*
 * Builds a SessionRepositoryImpl, resolving its one constructor dependency from the Koin scope by
 * the parameter's type.
 */
package app.di3

import app.data.repository.SessionRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SessionRepositoryDefinition : Function2<Scope, ParametersHolder, SessionRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SessionRepositoryImpl(p1.get())
}

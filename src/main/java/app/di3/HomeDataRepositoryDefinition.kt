/*
 * Builds a HomeDataRepository with its one dependency resolved from the Koin scope by the
 * constructor's type.
 */
package app.di3

import app.data.repository2.HomeDataRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object HomeDataRepositoryDefinition : Function2<Scope, ParametersHolder, HomeDataRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = HomeDataRepository(p1.get())
}

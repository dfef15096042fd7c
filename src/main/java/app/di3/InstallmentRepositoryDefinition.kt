/*
 * Builds an InstallmentRepositoryImpl on the RouteApi resolved from the Koin scope by class with
 * the default qualifier; the parameters holder is ignored.
 */
package app.di3

import app.data.repository.InstallmentRepositoryImpl
import app.service.RouteApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InstallmentRepositoryDefinition : Function2<Scope, ParametersHolder, InstallmentRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): InstallmentRepositoryImpl {
        return InstallmentRepositoryImpl(p1.get(
            RouteApi::class, null))
    }
}

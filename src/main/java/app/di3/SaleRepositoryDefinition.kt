/*
 * Koin definition that builds a SaleRepositoryImpl whose constructor dependency is resolved from
 * the scope by inferred type.
 */
package app.di3

import account.address.SaleRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SaleRepositoryDefinition : Function2<Scope, ParametersHolder, SaleRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SaleRepositoryImpl(p1.get())
}

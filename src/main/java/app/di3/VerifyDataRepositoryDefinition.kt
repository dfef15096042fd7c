/*
 * Koin definition that builds a VerifyDataRepositoryImpl, resolving its one constructor dependency
 * from the scope by inferred type.
 */
package app.di3

import account.address.VerifyDataRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object VerifyDataRepositoryDefinition : Function2<Scope, ParametersHolder, VerifyDataRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = VerifyDataRepositoryImpl(p1.get())
}

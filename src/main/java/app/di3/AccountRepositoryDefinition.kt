/*
 * Supplies Koin an AccountRepositoryImpl whose one constructor dependency is resolved from the
 * given scope; parameters are ignored.
 */
package app.di3

import app.data.repository.AccountRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AccountRepositoryDefinition : Function2<Scope, ParametersHolder, AccountRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AccountRepositoryImpl(p1.get())
}

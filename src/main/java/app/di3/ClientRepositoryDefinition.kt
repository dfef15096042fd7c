/*
 * Builds a ClientRepositoryImpl whose one dependency Koin resolves from the scope by the
 * constructor's parameter type, failing if none is declared.
 */
package app.di3

import app.data.repository.ClientRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ClientRepositoryDefinition : Function2<Scope, ParametersHolder, ClientRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ClientRepositoryImpl = ClientRepositoryImpl(p1.get())
}

package app.di3

import app.data.repository.PagingRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a PagingRepositoryImpl whose single constructor dependency the Koin scope supplies
 * through type inference.
 */
object PagingRepositoryDefinition : Function2<Scope, ParametersHolder, PagingRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PagingRepositoryImpl = PagingRepositoryImpl(p1.get())
}

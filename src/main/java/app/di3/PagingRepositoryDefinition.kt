package app.di3

import app.data.repository.PagingRepositoryImpl
import ka0.a_2
import org.koin.core.scope.Scope

object PagingRepositoryDefinition : Function2<Scope, a_2, PagingRepositoryImpl> {
    /**
     * The single constructor argument is resolved from the scope by its type.
     */
    override fun invoke(p1: Scope, p2: a_2): PagingRepositoryImpl = PagingRepositoryImpl(p1.get())
}

package app.di3

import app.data.repository.ModelRepository
import ka0.a_2
import org.koin.core.scope.Scope

object ModelRepositoryDefinition : Function2<Scope, a_2, ModelRepository> {
    /**
     * The repository's one dependency is fetched from the scope by type.
     */
    override fun invoke(p1: Scope, p2: a_2): ModelRepository = ModelRepository(p1.get())
}

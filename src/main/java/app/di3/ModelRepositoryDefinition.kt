package app.di3

import app.data.repository.ModelRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates a ModelRepository, filling its single constructor argument from the Koin scope by type.
 */
object ModelRepositoryDefinition : Function2<Scope, ParametersHolder, ModelRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ModelRepository = ModelRepository(p1.get())
}

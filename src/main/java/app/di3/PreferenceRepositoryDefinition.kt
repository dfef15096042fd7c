package app.di3

import app.data.repository.PreferenceRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Creates a PreferenceRepository, resolving its single constructor argument from the Koin scope by
 * type.
 */
object PreferenceRepositoryDefinition : Function2<Scope, ParametersHolder, PreferenceRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PreferenceRepository = PreferenceRepository(p1.get())
}

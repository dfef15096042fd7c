package app.di3

import app.data.repository.PreferenceRepository
import ka0.a_2
import org.koin.core.scope.Scope

object PreferenceRepositoryDefinition : Function2<Scope, a_2, PreferenceRepository> {
    /**
     * The single constructor argument is resolved from the scope by type.
     */
    override fun invoke(p1: Scope, p2: a_2): PreferenceRepository = PreferenceRepository(p1.get())
}

/*
 * Builds a RemoteRepository on the MediaApi resolved from the Koin scope by class with no
 * qualifier; the parameters are not consulted.
 */
package app.di3

import app.data.repository.RemoteRepository
import app.service.MediaApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteRepositoryDefinition : Function2<Scope, ParametersHolder, RemoteRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): RemoteRepository {
        return RemoteRepository(p1.get(MediaApi::class, null))
    }
}

/*
 * Builds a DetailRepository on the ImportApi looked up in the Koin scope by class with a null
 * qualifier, so the unqualified ImportApi declaration is used.
 */
package app.di3

import app.data.repository.DetailRepository
import app.service.ImportApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DetailRepositoryDefinition : Function2<Scope, ParametersHolder, DetailRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): DetailRepository {
        return DetailRepository(p1.get(ImportApi::class, null))
    }
}

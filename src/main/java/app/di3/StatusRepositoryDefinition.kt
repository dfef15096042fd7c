/*
 * Wraps the container's StatusRequestDataSource in a new StatusRepositoryImpl each time the
 * definition runs.
 */
package app.di3

import app.data.repository.StatusRepositoryImpl
import app.data.source.StatusRequestDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StatusRepositoryDefinition : Function2<Scope, ParametersHolder, StatusRepositoryImpl> {
    /**
     * The null second argument asks for the unqualified binding, so a StatusRequestDataSource
     * registered only under a qualifier is not found.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StatusRepositoryImpl {
        // Gets the StatusRequestDataSource single, which LocalDataModule binds through
        // StatusRequestRepositoryDefinition. Parameters are ignored.
        return StatusRepositoryImpl(
            p1.get(
                StatusRequestDataSource::class,
                null
            )
        )
    }
}

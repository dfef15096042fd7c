/*
 * Builds a FeatureToggleRepository over a FeatureToggleDataSource that Koin resolves from the
 * given scope by its declared type.
 */
package app.di3

import app.data.repository.FeatureToggleRepository
import app.data.source.FeatureToggleDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeatureToggleRepositoryDefinition : Function2<Scope, ParametersHolder, FeatureToggleRepository> {
    override operator fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder,
    ): FeatureToggleRepository {
        // The explicit variable type is what tells get() which definition to resolve; resolution
        // throws if no data source is declared.
        val dataSource: FeatureToggleDataSource = `$this$single`.get()


        return FeatureToggleRepository(dataSource)
    }
}

/*
 * Makes a fresh LoadAggregationUseCase on each call, wiring the CoroutineScope parameter to the
 * RecordSource resolved in the Koin scope.
 */
package app.di3

import app.repository.RecordSource
import app.usecase6.LoadAggregationUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoadAggregationUseCaseFactory : Function2<Scope, ParametersHolder, LoadAggregationUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): LoadAggregationUseCase {
        // The scope is taken only from parameter index 0, which must be a CoroutineScope.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return LoadAggregationUseCase(
            scope, koinScope.get<RecordSource>(RecordSource::class) as RecordSource)
    }
}

/*
 * Creates a new FeatureToggleFlowUseCase each time, from the CoroutineScope given as parameter and
 * the HistorySource resolved in the Koin scope.
 */
package app.di3

import featuretoggle.FeatureToggleFlowUseCase
import app.repository.HistorySource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeatureToggleFlowUseCaseFactory : Function2<Scope, ParametersHolder, FeatureToggleFlowUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): FeatureToggleFlowUseCase {
        // Only parameter index 0 is read; any further parameters are ignored.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return FeatureToggleFlowUseCase(
            scope, koinScope.get<HistorySource>(HistorySource::class) as HistorySource)
    }
}

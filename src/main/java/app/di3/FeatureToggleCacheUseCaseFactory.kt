/*
 * Builds a FeatureToggleCacheUseCase per invoke, combining the caller's CoroutineScope with the
 * HistorySource that the Koin scope supplies.
 */
package app.di3

import featuretoggle.FeatureToggleCacheUseCase
import app.repository.HistorySource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeatureToggleCacheUseCaseFactory : Function2<Scope, ParametersHolder, FeatureToggleCacheUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): FeatureToggleCacheUseCase {
        // Index 0 of the parameters has to hold a CoroutineScope, or the cast throws
        // ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return FeatureToggleCacheUseCase(
            scope, koinScope.get<HistorySource>(HistorySource::class) as HistorySource)
    }
}

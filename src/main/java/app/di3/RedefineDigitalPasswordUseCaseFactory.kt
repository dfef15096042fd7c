/*
 * Builds a new RedefineDigitalPasswordUseCase on each invoke from the caller's CoroutineScope plus
 * two Koin lookups, an AppStateSource and a PreferenceStore.
 */
package app.di3

import app.onboarding.RedefineDigitalPasswordUseCase
import app.repository.AppStateSource
import app.repository.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RedefineDigitalPasswordUseCaseFactory : Function2<Scope, ParametersHolder, RedefineDigitalPasswordUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): RedefineDigitalPasswordUseCase {
        // The scope comes first from parameter index 0; the AppStateSource is resolved before the
        // PreferenceStore, and each must resolve for construction to succeed.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return RedefineDigitalPasswordUseCase(
            scope, koinScope.get<AppStateSource>(AppStateSource::class) as AppStateSource, koinScope.get<PreferenceStore>(PreferenceStore::class) as PreferenceStore)
    }
}

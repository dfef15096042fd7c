/*
 * Creates a BooleanFlagUseCase per invoke, joining the CoroutineScope passed as a parameter with
 * the SettingsStore that Koin resolves.
 */
package app.di3

import app.payment.flow.BooleanFlagUseCase
import app.repository.SettingsStore
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BooleanFlagUseCaseFactory : Function2<Scope, ParametersHolder, BooleanFlagUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): BooleanFlagUseCase {
        // The scope comes from the caller's parameters, not from the Koin graph, so index 0 is
        // required.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return BooleanFlagUseCase(
            scope, koinScope.get<SettingsStore>(SettingsStore::class) as SettingsStore)
    }
}

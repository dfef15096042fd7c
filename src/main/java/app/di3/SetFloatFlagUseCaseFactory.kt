/*
 * Returns a new SetFloatFlagUseCase on every invoke, built from the caller's CoroutineScope and
 * the SettingsStore looked up in Koin.
 */
package app.di3

import app.payment.flow.SetFloatFlagUseCase
import app.repository.SettingsStore
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetFloatFlagUseCaseFactory : Function2<Scope, ParametersHolder, SetFloatFlagUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): SetFloatFlagUseCase {
        // Only the first parameter is read, and it must be a CoroutineScope.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return SetFloatFlagUseCase(
            scope, koinScope.get<SettingsStore>(SettingsStore::class) as SettingsStore)
    }
}

/*
 * Returns a new EmptyKeyFlagUseCase on every call, built from the CoroutineScope parameter and the
 * SettingsStore looked up in the Koin scope.
 */
package app.di3

import app.payment.flow.EmptyKeyFlagUseCase
import app.repository.SettingsStore
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyKeyFlagUseCaseFactory : Function2<Scope, ParametersHolder, EmptyKeyFlagUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): EmptyKeyFlagUseCase {
        // The scope is read before the store lookup, so a bad parameter fails first.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return EmptyKeyFlagUseCase(
            scope, koinScope.get<SettingsStore>(SettingsStore::class) as SettingsStore)
    }
}

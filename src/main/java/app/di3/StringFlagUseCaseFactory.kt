/*
 * Produces a new StringFlagUseCase per invoke from the CoroutineScope parameter and the
 * SettingsStore that the Koin scope supplies.
 */
package app.di3

import app.payment.flow.StringFlagUseCase
import app.repository.SettingsStore
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StringFlagUseCaseFactory : Function2<Scope, ParametersHolder, StringFlagUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): StringFlagUseCase {
        // Index 0 of the parameters must be a CoroutineScope, or the cast throws
        // ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return StringFlagUseCase(
            scope, koinScope.get<SettingsStore>(SettingsStore::class) as SettingsStore)
    }
}

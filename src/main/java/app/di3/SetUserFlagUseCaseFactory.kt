/*
 * Creates a fresh SetUserFlagUseCase each call, wiring the passed CoroutineScope to an
 * AppStateSource resolved through the Koin scope.
 */
package app.di3

import app.onboarding.SetUserFlagUseCase
import app.repository.AppStateSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SetUserFlagUseCaseFactory : Function2<Scope, ParametersHolder, SetUserFlagUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): SetUserFlagUseCase {
        // A value other than a CoroutineScope at index 0 makes the cast throw.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return SetUserFlagUseCase(
            scope, koinScope.get<AppStateSource>(AppStateSource::class) as AppStateSource)
    }
}

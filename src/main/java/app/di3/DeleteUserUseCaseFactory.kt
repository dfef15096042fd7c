/*
 * Produces a fresh DeleteUserUseCase each call, using the caller's CoroutineScope and an
 * AppStateSource taken from the Koin scope.
 */
package app.di3

import app.onboarding.DeleteUserUseCase
import app.repository.AppStateSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteUserUseCaseFactory : Function2<Scope, ParametersHolder, DeleteUserUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): DeleteUserUseCase {
        // A missing or non-CoroutineScope element at index 0 makes creation fail before the source
        // is resolved.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return DeleteUserUseCase(
            scope, koinScope.get<AppStateSource>(AppStateSource::class) as AppStateSource)
    }
}

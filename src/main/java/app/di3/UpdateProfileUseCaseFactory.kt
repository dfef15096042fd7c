/*
 * Builds a fresh UpdateProfileUseCase on each call, pairing the caller's CoroutineScope with the
 * DealSource resolved in Koin.
 */
package app.di3

import app.card.usecase.UpdateProfileUseCase
import app.repository.DealSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdateProfileUseCaseFactory : Function2<Scope, ParametersHolder, UpdateProfileUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): UpdateProfileUseCase {
        // The first parameter has to be a CoroutineScope; otherwise this cast throws
        // ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return UpdateProfileUseCase(
            scope, koinScope.get<DealSource>(DealSource::class) as DealSource)
    }
}

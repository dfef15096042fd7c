/*
 * Creates a fresh ObserveIdUseCase each call from the passed CoroutineScope and a ProfileSource
 * resolved through the Koin scope.
 */
package app.di3

import usecase.id.ObserveIdUseCase
import app.repository.ProfileSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveIdUseCaseFactory : Function2<Scope, ParametersHolder, ObserveIdUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ObserveIdUseCase {
        // Index 0 of the parameters must hold the CoroutineScope, or the cast throws.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return ObserveIdUseCase(
            scope, koinScope.get<ProfileSource>(ProfileSource::class) as ProfileSource)
    }
}

/*
 * Makes a fresh ObserveRepositoryUseCase per invoke, combining the caller's CoroutineScope with an
 * AppStateSource that the Koin scope supplies.
 */
package app.di3

import app.usecase4.ObserveRepositoryUseCase
import app.repository.AppStateSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveRepositoryUseCaseFactory : Function2<Scope, ParametersHolder, ObserveRepositoryUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ObserveRepositoryUseCase {
        // The scope is read before the source lookup, so a wrong parameter type fails first with
        // ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return ObserveRepositoryUseCase(
            scope, koinScope.get<AppStateSource>(AppStateSource::class) as AppStateSource)
    }
}

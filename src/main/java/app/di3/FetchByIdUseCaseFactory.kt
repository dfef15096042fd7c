/*
 * Makes a new FetchByIdUseCase on each invoke, using the caller's CoroutineScope and the
 * FilterSource that Koin resolves.
 */
package app.di3

import app.repository.FilterSource
import kotlinx.coroutines.CoroutineScope
import usecase.params.FetchByIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FetchByIdUseCaseFactory : Function2<Scope, ParametersHolder, FetchByIdUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): FetchByIdUseCase {
        // Parameter index 0 supplies the scope; a wrong type there throws ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return FetchByIdUseCase(
            scope, koinScope.get<FilterSource>(FilterSource::class) as FilterSource)
    }
}

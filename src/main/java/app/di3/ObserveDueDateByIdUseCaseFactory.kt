/*
 * Builds a new ObserveDueDateByIdUseCase per invoke, combining the caller's CoroutineScope with
 * the FilterSource that Koin resolves from its scope.
 */
package app.di3

import app.repository.FilterSource
import dueDate.range.ObserveDueDateByIdUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveDueDateByIdUseCaseFactory : Function2<Scope, ParametersHolder, ObserveDueDateByIdUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ObserveDueDateByIdUseCase {
        // A non-CoroutineScope value at index 0 makes this cast throw ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return ObserveDueDateByIdUseCase(
            scope, koinScope.get<FilterSource>(FilterSource::class) as FilterSource)
    }
}

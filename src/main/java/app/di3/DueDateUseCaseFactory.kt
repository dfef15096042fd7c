/*
 * Makes a new DueDateUseCase per invoke, wiring the passed CoroutineScope to the OrderSource
 * resolved through Koin.
 */
package app.di3

import domain.usecase.biometry.DueDateUseCase
import app.repository.OrderSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DueDateUseCaseFactory : Function2<Scope, ParametersHolder, DueDateUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): DueDateUseCase {
        // The first parameter must be a CoroutineScope; the cast throws ClassCastException
        // otherwise.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return DueDateUseCase(
            scope, koinScope.get<OrderSource>(OrderSource::class) as OrderSource)
    }
}

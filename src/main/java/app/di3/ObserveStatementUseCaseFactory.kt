/*
 * Builds a new ObserveStatementUseCase each call from the passed CoroutineScope and the DealSource
 * resolved through the Koin scope.
 */
package app.di3

import app.repository.DealSource
import kotlinx.coroutines.CoroutineScope
import statement.usecase.ObserveStatementUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveStatementUseCaseFactory : Function2<Scope, ParametersHolder, ObserveStatementUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ObserveStatementUseCase {
        // Parameter index 0 must be a CoroutineScope; any other value makes the cast throw.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return ObserveStatementUseCase(
            scope, koinScope.get<DealSource>(DealSource::class) as DealSource)
    }
}

/*
 * Produces a new GetRewardDetailUseCase per invoke, built from the caller's CoroutineScope and the
 * DealSource that the Koin scope supplies.
 */
package app.di3

import app.repository.DealSource
import app.usecase7.GetRewardDetailUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetRewardDetailUseCaseFactory : Function2<Scope, ParametersHolder, GetRewardDetailUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): GetRewardDetailUseCase {
        // Parameter index 0 must be a CoroutineScope; otherwise this cast throws
        // ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return GetRewardDetailUseCase(
            scope, koinScope.get<DealSource>(DealSource::class) as DealSource)
    }
}

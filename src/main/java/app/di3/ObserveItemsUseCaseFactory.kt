/*
 * Produces a new ObserveItemsUseCase on each call, using the CoroutineScope parameter and the
 * CouponSource resolved in the Koin scope.
 */
package app.di3

import app.catalog.ObserveItemsUseCase
import app.repository.CouponSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveItemsUseCaseFactory : Function2<Scope, ParametersHolder, ObserveItemsUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): ObserveItemsUseCase {
        // Only parameter index 0 is read, and it has to be a CoroutineScope.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return ObserveItemsUseCase(
            scope, koinScope.get<CouponSource>(CouponSource::class) as CouponSource)
    }
}

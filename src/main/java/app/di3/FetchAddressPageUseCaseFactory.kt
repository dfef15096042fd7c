/*
 * Produces a fresh FetchAddressPageUseCase per call, pairing the passed CoroutineScope with a
 * CouponSource fetched from the Koin scope.
 */
package app.di3

import address.FetchAddressPageUseCase
import app.repository.CouponSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FetchAddressPageUseCaseFactory : Function2<Scope, ParametersHolder, FetchAddressPageUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): FetchAddressPageUseCase {
        // The first parameter must be a CoroutineScope, otherwise the cast throws
        // ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return FetchAddressPageUseCase(
            scope, koinScope.get<CouponSource>(CouponSource::class) as CouponSource)
    }
}

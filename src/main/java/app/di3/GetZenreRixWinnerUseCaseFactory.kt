package app.di3

import app.usecase7.GetZenreRixWinnerUseCase
import app.repository.CouponSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetZenreRixWinnerUseCaseFactory : Function2<Scope, ParametersHolder, GetZenreRixWinnerUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): GetZenreRixWinnerUseCase {
        // A new GetZenreRixWinnerUseCase per call; either cast throws ClassCastException unless
        // the values are CoroutineScope and CouponSource.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return GetZenreRixWinnerUseCase(
            scope, koinScope.get<CouponSource>(CouponSource::class) as CouponSource)
    }
}

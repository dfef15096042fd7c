package app.di3

import app.repository.CouponSource
import app.usecase7.GetZenreRixParamsUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetZenreRixParamsUseCaseFactory : Function2<Scope, ParametersHolder, GetZenreRixParamsUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): GetZenreRixParamsUseCase {
        // A fresh GetZenreRixParamsUseCase per call; casting throws ClassCastException unless the
        // values are a CoroutineScope and CouponSource.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return GetZenreRixParamsUseCase(
            scope, koinScope.get<CouponSource>(CouponSource::class) as CouponSource)
    }
}

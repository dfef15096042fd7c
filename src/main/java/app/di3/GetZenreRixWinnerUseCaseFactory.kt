package app.di3

import app.usecase7.GetZenreRixWinnerUseCase
import app.repository.CouponSource
import androidx.core.app.u_2
import kotlinx.coroutines.CoroutineScope
import ka0.a_2
import na0.e_2
import a60.o_2
import a60.e0_2
import z50.n_2

object GetZenreRixWinnerUseCaseFactory : o_2(2), n_2<e_2, a_2, Any> {
    override fun invoke(koinScope: e_2, params: a_2): Any {
        // A new GetZenreRixWinnerUseCase per call; either cast throws ClassCastException unless
        // the values are CoroutineScope and CouponSource.
        val scope = u_2.d(koinScope, "\$this\$factory", params, "<name for destructuring parameter 0>", CoroutineScope::class.java, 0) as CoroutineScope
        return GetZenreRixWinnerUseCase(
            scope, koinScope.a(null, e0_2.a(CouponSource::class.java), null) as CouponSource)
    }
}

package app.di3

import app.repository.DealSource
import androidx.core.app.u_2
import kotlinx.coroutines.CoroutineScope
import ka0.a_2
import na0.e_2
import a60.o_2
import a60.e0_2
import statement.usecase.ObserveStatementUseCase
import z50.n_2

object ObserveStatementUseCaseFactory : o_2(2), n_2<e_2, a_2, Any> {
    override fun invoke(koinScope: e_2, params: a_2): Any {
        // Each call builds a new use case; either cast throws ClassCastException if the returned
        // value is not a CoroutineScope or DealSource.
        val scope = u_2.d(koinScope, "\$this\$factory", params, "<name for destructuring parameter 0>", CoroutineScope::class.java, 0) as CoroutineScope
        return ObserveStatementUseCase(
            scope, koinScope.a(null, e0_2.a(DealSource::class.java), null) as DealSource)
    }
}

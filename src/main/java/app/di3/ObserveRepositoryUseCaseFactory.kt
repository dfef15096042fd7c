package app.di3

import app.usecase4.ObserveRepositoryUseCase
import app.repository.AppStateSource
import androidx.core.app.u_2
import kotlinx.coroutines.CoroutineScope
import ka0.a_2
import na0.e_2
import a60.o_2
import a60.e0_2
import z50.n_2

object ObserveRepositoryUseCaseFactory : o_2(2), n_2<e_2, a_2, Any> {
    override fun invoke(koinScope: e_2, params: a_2): Any {
        // Each call builds a new ObserveRepositoryUseCase; casts throw ClassCastException unless
        // the values are CoroutineScope and AppStateSource.
        val scope = u_2.d(koinScope, "\$this\$factory", params, "<name for destructuring parameter 0>", CoroutineScope::class.java, 0) as CoroutineScope
        return ObserveRepositoryUseCase(
            scope, koinScope.a(null, e0_2.a(AppStateSource::class.java), null) as AppStateSource)
    }
}

package app.di3

import app.onboarding.DeleteUserUseCase
import app.repository.AppStateSource
import androidx.core.app.u_2
import kotlinx.coroutines.CoroutineScope
import ka0.a_2
import na0.e_2
import a60.o_2
import a60.e0_2
import z50.n_2

object DeleteUserUseCaseFactory : o_2(2), n_2<e_2, a_2, Any> {
    override fun invoke(koinScope: e_2, params: a_2): Any {
        // Each call yields a new DeleteUserUseCase; casting fails with ClassCastException unless
        // the values are a CoroutineScope and AppStateSource.
        val scope = u_2.d(koinScope, "\$this\$factory", params, "<name for destructuring parameter 0>", CoroutineScope::class.java, 0) as CoroutineScope
        return DeleteUserUseCase(
            scope, koinScope.a(null, e0_2.a(AppStateSource::class.java), null) as AppStateSource)
    }
}

package app.di3

import address4.PostalCodeSearchUseCase
import app.repository.NotificationSource
import androidx.core.app.u_2
import kotlinx.coroutines.CoroutineScope
import ka0.a_2
import na0.e_2
import a60.o_2
import a60.e0_2
import z50.n_2

object PostalCodeSearchUseCaseFactory : o_2(2), n_2<e_2, a_2, Any> {
    override fun invoke(koinScope: e_2, params: a_2): Any {
        // New PostalCodeSearchUseCase per call; the casts throw ClassCastException unless values
        // are a CoroutineScope and NotificationSource.
        val scope = u_2.d(koinScope, "\$this\$factory", params, "<name for destructuring parameter 0>", CoroutineScope::class.java, 0) as CoroutineScope
        return PostalCodeSearchUseCase(
            scope, koinScope.a(null, e0_2.a(NotificationSource::class.java), null) as NotificationSource)
    }
}

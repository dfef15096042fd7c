package app.di3

import app.repository.FilterSource
import androidx.core.app.u_2
import dueDate.range.ObserveDueDateByIdUseCase
import kotlinx.coroutines.CoroutineScope
import ka0.a_2
import na0.e_2
import a60.o_2
import a60.e0_2
import z50.n_2

object ObserveDueDateByIdUseCaseFactory : o_2(2), n_2<e_2, a_2, Any> {
    override fun invoke(koinScope: e_2, params: a_2): Any {
        // Each call builds a new instance; either cast throws ClassCastException unless the values
        // are CoroutineScope and FilterSource.
        val scope = u_2.d(koinScope, "\$this\$factory", params, "<name for destructuring parameter 0>", CoroutineScope::class.java, 0) as CoroutineScope
        return ObserveDueDateByIdUseCase(
            scope, koinScope.a(null, e0_2.a(FilterSource::class.java), null) as FilterSource)
    }
}

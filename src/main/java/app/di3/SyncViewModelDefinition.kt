/*
 * Koin definition that returns a new SyncViewModel on each invocation and leaves the scope and
 * parameters unused.
 */
package app.di3

import org.koin.core.scope.Scope
import settings.SyncViewModel
import org.koin.core.parameter.ParametersHolder

internal object SyncViewModelDefinition : Function2<Scope, ParametersHolder, SyncViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SyncViewModel()
}

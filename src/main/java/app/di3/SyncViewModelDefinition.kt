package app.di3

import ka0.a_2
import org.koin.core.scope.Scope
import settings.SyncViewModel

/**
 * Ignores both arguments; every call returns a new SyncViewModel without dependencies.
 */
internal object SyncViewModelDefinition : Function2<Scope, a_2, SyncViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = SyncViewModel()
}

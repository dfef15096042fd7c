package app.di3

import app.cancellation.ui.CancellationViewModel
import ka0.a_2
import org.koin.core.scope.Scope

object CancellationViewModelDefinition : Function2<Scope, a_2, CancellationViewModel> {
    /**
     * Each call builds a fresh instance with no scope lookups.
     */
    override fun invoke(p1: Scope, p2: a_2): CancellationViewModel = CancellationViewModel()
}

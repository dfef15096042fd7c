package app.di3

import app.services2.TicketViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new TicketViewModel without dependencies.
 */
internal object TicketViewModelDefinition : Function2<Scope, a_2, TicketViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = TicketViewModel()
}

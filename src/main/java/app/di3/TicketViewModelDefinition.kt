/*
 * Koin definition that returns a new TicketViewModel on each invocation and leaves the scope and
 * parameters unused.
 */
package app.di3

import app.services2.TicketViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object TicketViewModelDefinition : Function2<Scope, ParametersHolder, TicketViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = TicketViewModel()
}

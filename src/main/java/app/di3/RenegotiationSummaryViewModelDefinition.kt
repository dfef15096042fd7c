/*
 * Koin definition object whose invoke returns a new RenegotiationSummaryViewModel each time,
 * reading neither the scope nor the parameters holder it receives.
 */
package app.di3

import renegotiation.summary.RenegotiationSummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RenegotiationSummaryViewModelDefinition : Function2<Scope, ParametersHolder, RenegotiationSummaryViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): RenegotiationSummaryViewModel {
        return RenegotiationSummaryViewModel()
    }
}

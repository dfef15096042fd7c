/*
 * Koin definition that constructs a SessionViewModel with no arguments each time it runs, and
 * reads nothing from the scope.
 */
package app.di3

import cardauth.session.SessionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelCouponDefinition : Function2<Scope, ParametersHolder, SessionViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SessionViewModel {
        return SessionViewModel()
    }
}

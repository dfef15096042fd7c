package app.di3

import app.viewmodel3.SeltaDorPaymentViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new SeltaDorPaymentViewModel without
 * dependencies.
 */
internal object SeltaDorPaymentViewModelDefinition : Function2<Scope, a_2, SeltaDorPaymentViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = SeltaDorPaymentViewModel()
}

package app.di3

import app.viewmodel3.SeltaDorPaymentViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Ignores both arguments; every call returns a new SeltaDorPaymentViewModel without
 * dependencies.
 */
internal object SeltaDorPaymentViewModelDefinition : Function2<Scope, ParametersHolder, SeltaDorPaymentViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SeltaDorPaymentViewModel()
}

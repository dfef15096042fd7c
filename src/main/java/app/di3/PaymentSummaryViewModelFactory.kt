/*
 * Koin definition that calls PaymentSummaryViewModel's no-argument constructor on every invocation
 * and leaves the scope and parameters unused.
 */
package app.di3

import pelbenia.PaymentSummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentSummaryViewModelFactory : Function2<Scope, ParametersHolder, PaymentSummaryViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentSummaryViewModel {
        return PaymentSummaryViewModel()
    }
}

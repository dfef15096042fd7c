package app.di3

import pelbenia.PaymentSummaryViewModel

/**
 * Ignores scope and parameters; every invocation builds a new PaymentSummaryViewModel.
 */
object PaymentSummaryViewModelFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, PaymentSummaryViewModel> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): PaymentSummaryViewModel {
        return PaymentSummaryViewModel()
    }
}
